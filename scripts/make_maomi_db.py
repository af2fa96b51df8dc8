#!/usr/bin/env python3
# Builds src/main/assets/maomi.db: table cadmodel with 110 numbered CAD lessons.
import os
import sqlite3

OUT = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..', 'src', 'main', 'assets', 'maomi.db')
TOPICS = ['直线命令', '圆命令', '矩形命令', '图层管理', '尺寸标注', '修剪命令', '偏移命令']

if os.path.exists(OUT):
    os.remove(OUT)
db = sqlite3.connect(OUT)
db.execute('CREATE TABLE cadmodel (id INTEGER PRIMARY KEY, title TEXT, content TEXT)')
for n in range(1, 111):
    topic = TOPICS[(n - 1) % len(TOPICS)]
    content = '<h3>%s</h3><p>第%d课讲解%s的用法：在命令行输入命令后按回车，按提示完成操作。</p>' % (topic, n, topic)
    if n % 5 == 0:
        content += '<p>参考<a href="http://example.com/x">链接</a></p><fieldset><legend>推广</legend>相关资源</fieldset>'
    db.execute('INSERT INTO cadmodel (id, title, content) VALUES (?, ?, ?)',
               (n, 'CAD基础教程第%d课：%s' % (n, topic), content))
db.commit()
db.execute('VACUUM')
db.close()
