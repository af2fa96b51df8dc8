/*
 * Shortcut-key reference entries, each pairing a key combination (title) with its description
 * (content) and a label (add), while getjdsp builds the fixed list of them. Fields are private
 * with plain getters and setters, so an entry can still be changed after the list is built.
 */
package com.velmeria.course.entity;

import java.util.ArrayList;

public class KjjModel {
    private String add;
    private String content;
    private String title;

    /**
     * Arguments come in title, content, add order, which differs from the field declaration order;
     * swapping the first two would store descriptions as keys.
     */
    public KjjModel(String title, String content,String add) {
        this.add = add;
        this.title = title;
        this.content = content;
    }

    /**
     * Builds a new list on every call, so a caller may modify the result without affecting later
     * calls; the 26 entries keep this insertion order and all share the same add label.
     */
    public static ArrayList<KjjModel> getjdsp(){
        ArrayList<KjjModel> list = new ArrayList<>();
        list.add(new KjjModel("ALT+TK", "如快速选择","(设计中心)"));
        list.add(new KjjModel("ALT+NL", "线性标注","(设计中心)" ));
        list.add(new KjjModel("ALT+VV4", "快速创建四个视口","(设计中心)" ));
        list.add(new KjjModel("ALT+MUP", "提取轮廓","(设计中心)" ));
        list.add(new KjjModel("Ctrl+B", "栅格捕捉模式控制(F9)","(设计中心)" ));
        list.add(new KjjModel("Ctrl+C", "将选择的对象复制到剪切板上","(设计中心)" ));
        list.add(new KjjModel("Ctrl+F", "控制是否实现对象自动捕捉","(设计中心)" ));
        // Some titles put a function-key alternative in parentheses ahead of the Ctrl combination,
        // inside the same string.
        list.add(new KjjModel("(F3)Ctrl+G", "栅格显示模式控制","(设计中心)" ));
        list.add(new KjjModel("(F7)Ctrl+J", "重复执行上一步命令","(设计中心)" ));
        list.add(new KjjModel("Ctrl+K", "超级链接","(设计中心)" ));
        list.add(new KjjModel("Ctrl+N", "新建图形文件","(设计中心)" ));
        list.add(new KjjModel("Ctrl+M", "打开选项对话框","(设计中心)" ));
        list.add(new KjjModel("Ctrl+P", "打开打印对说框","(设计中心)" ));
        list.add(new KjjModel("Ctrl+O", "打开图象文件","(设计中心)" ));
        list.add(new KjjModel("Ctrl+S", "保存文件","(设计中心)" ));
        list.add(new KjjModel("Ctrl+U", "极轴模式控制","(设计中心)" ));
        list.add(new KjjModel("(F10)Ctrl+v", "粘贴剪贴板上的内容","(设计中心)" ));
        list.add(new KjjModel("Ctrl+W", "对象追 踪式控制","(设计中心)" ));
        list.add(new KjjModel("(F11)Ctrl+X", "剪切所选择的内容","(设计中心)" ));
        list.add(new KjjModel("Ctrl+Y", "重做","(设计中心)" ));
        list.add(new KjjModel("Ctrl+Z", "取消前一步的操作","(设计中心)" ));
        list.add(new KjjModel("Ctrl+1", "打开特性对话框","(设计中心)" ));
        list.add(new KjjModel("Ctrl+2", "打开图象资源管理器","(设计中心)" ));
        list.add(new KjjModel("Ctrl+3", "打开工具选项板","(设计中心)" ));
        list.add(new KjjModel("Ctrl+6", "打开图象数据原子","(设计中心)" ));
        list.add(new KjjModel("Ctrl+8", "快速计算器","(设计中心)" ));
        return list;
    }

    public String getAdd() {
        return add;
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public void setAdd(String add) {
        this.add = add;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
