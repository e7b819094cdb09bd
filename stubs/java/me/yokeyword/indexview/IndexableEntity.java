/*
 * Stand-in for me.yokeyword:indexablerecyclerview's IndexableEntity (no registry serves the library):
 * an item of an indexed list gives the field that it is indexed by and takes that field's pinyin.
 */
package me.yokeyword.indexview;

public interface IndexableEntity {

    String getFieldIndexBy();

    void setFieldIndexBy(String indexByField);

    void setFieldPinyinIndexBy(String pinyin);
}
