package com.telletia.Iyouwen.weight.emoji;

import java.io.Serializable;

/**
 * One emoji of the panel; its content is the text put into the input box.
 */
public class Emoji implements Serializable {

    private final String content;

    public Emoji(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
