// Stand-in for the ad SDK: the reasons a user may give for disliking an ad.
package com.bytedance.sdk.openadsdk;

import java.util.List;

public class DislikeInfo {
    private final List<FilterWord> filterWords;

    DislikeInfo(List<FilterWord> filterWords) {
        this.filterWords = filterWords;
    }

    public List<FilterWord> getFilterWords() {
        return filterWords;
    }

    // Placeholder ads are not personalized, so there is no prompt.
    public PersonalizationPrompt getPersonalizationPrompt() {
        return null;
    }
}
