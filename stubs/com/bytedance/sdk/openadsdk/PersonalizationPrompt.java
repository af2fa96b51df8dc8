// Stand-in for the ad SDK: personalization prompt of a dislike dialog (placeholder ads have none).
package com.bytedance.sdk.openadsdk;

public class PersonalizationPrompt {
}
