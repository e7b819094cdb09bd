/*
 * Serializable pair of from and to LanguageEntity values, compared by value.
 */
package cn.alnora.cloud.commonsdk.entity;

import java.io.Serializable;
import java.util.Objects;

public class TranslLanguage implements Serializable {
    public LanguageEntity fromLanguage;
    public LanguageEntity toLanguage;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TranslLanguage that = (TranslLanguage) o;
        // Each side is compared through LanguageEntity.equals, and order matters: swapping from
        // and to gives a different value. hashCode combines the same two fields.
        return Objects.equals(fromLanguage, that.fromLanguage)
                && Objects.equals(toLanguage, that.toLanguage);
    }

    @Override
    public int hashCode() {
        return Objects.hash(fromLanguage, toLanguage);
    }
}
