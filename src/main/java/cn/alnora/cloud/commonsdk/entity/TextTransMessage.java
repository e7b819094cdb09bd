/*
 * Serializable text-translation record with languages, status, character count and creation time;
 * identity uses id and originalText together.
 */
package cn.alnora.cloud.commonsdk.entity;

import java.io.Serializable;
import java.util.Objects;

public class TextTransMessage implements Serializable {
    public long id;
    public String originalText;
    public String translatedText;
    public String originalLanguage;
    public String translatedLanguage;
    public int status; //0未翻译 1已翻译
    public int characterCount;//字符数
    public String created;
    @Override
    public TextTransMessage clone() {
        // Copies only originalText and the two language fields. id, status and characterCount stay
        // 0, and translatedText and created stay null, so the copy carries status 0, which the
        // field comment marks as not yet translated.
        TextTransMessage textTransMessage = new TextTransMessage();
        textTransMessage.originalText = this.originalText;
        textTransMessage.originalLanguage = this.originalLanguage;
        textTransMessage.translatedLanguage = this.translatedLanguage;
        return textTransMessage;
    }
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TextTransMessage that = (TextTransMessage) o;
        // A clone has id 0, so it equals its source only when the source id is also 0 and the
        // original texts match.
        return id == that.id &&
                Objects.equals(originalText, that.originalText);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, originalText);
    }
}
