// Stand-in for indexablerv (me.yokeyword.indexablerv): what an item of an IndexableAdapter gives
// the IndexableLayout. getFieldIndexBy() is the text (a name) the list is grouped and sorted by;
// the layout hands the index letter it worked out back through setFieldPinyinIndexBy().
package me.yokeyword.indexablerv;

public interface IndexableEntity {

    /** The text the item is indexed by, e.g. a person's name. */
    String getFieldIndexBy();

    /** Replaces the text the item is indexed by. */
    void setFieldIndexBy(String indexField);

    /** Receives the index letter ("A".."Z" or "#") the layout filed the item under. */
    void setFieldPinyinIndexBy(String pinyin);
}
