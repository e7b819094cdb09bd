/*
 * Describes a language for an indexable list, indexed by its display name, with two code strings,
 * pinyin and a selected flag.
 */
package cn.alnora.cloud.commonsdk.entity;

import java.io.Serializable;
import java.util.Objects;

import me.yokeyword.indexview.IndexableEntity;

public class LanguageEntity implements IndexableEntity, Serializable {

    public String languageName;
    public String languageCode;
    public String languageCodeBd;
    public String pinyin;
    public boolean isSelected;

    /**
     * Both index accessors use languageName, so setting the index text replaces the display name.
     */
    @Override
    public String getFieldIndexBy() {
        return languageName;
    }

    @Override
    public void setFieldIndexBy(String indexByField) {
        this.languageName = indexByField;
    }

    /**
     * Stores the pinyin the index list supplies for the name.
     */
    @Override
    public void setFieldPinyinIndexBy(String pinyin) {
        this.pinyin = pinyin;
    }

    /**
     * Equal when both name and code match; pinyin and isSelected are ignored, so toggling
     * selection changes neither equality nor hash.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LanguageEntity that = (LanguageEntity) o;
        return Objects.equals(languageName, that.languageName) && Objects.equals(languageCode, that.languageCode);
    }

    @Override
    public int hashCode() {
        return Objects.hash(languageName, languageCode);
    }
}
