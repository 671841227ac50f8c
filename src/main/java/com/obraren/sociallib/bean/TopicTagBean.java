package com.obraren.sociallib.bean;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.RequestParamsFactory;

/**
 * @describe:  话题标签管理
 */
public class TopicTagBean {


    private String tagName;
    private String tagCode;

    private ArrayList<String> tags;

    public ArrayList<String> getTags() {
        return tags;
    }

    public void setTags(ArrayList<String> tags) {
        this.tags = tags;
    }


    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getTagCode() {
        return tagCode;
    }

    public void setTagCode(String tagCode) {
        this.tagCode = tagCode;
    }

    /**
     * Creates the list even when the argument is skipped, so tags is non-null afterwards. Null and
     * empty strings are ignored; duplicates are kept.
     */
    public void addTag(String selectedContent) {
        if (tags == null) {
            tags = new ArrayList<>();
        }
        if (selectedContent == null || TextUtils.isEmpty(selectedContent)) {
            return;
        }
        tags.add(selectedContent);
    }

    /**
     * Refills the same list instance. A null argument throws NullPointerException from addAll
     * after the list is already cleared.
     */
    public void replaceTags(List<String> selectedContents) {
        if (tags == null) {
            tags = new ArrayList<>();
        }
        tags.clear();
        tags.addAll(selectedContents);
    }

    // 以 "#" 连接所有标签
    private String joinTags() {
        // e.g. ["run", "swim"] gives "run#swim"; a null or empty list gives "".
        StringBuilder sb = new StringBuilder();
        if (tags != null && tags.size() > 0) {
            int i = 0;
            for (String s : tags) {
                if (i > 0) {
                    sb.append("#");
                }
                sb.append(s);
                i++;
            }
        }
        return sb.toString();
    }

    public JSONObject toJson() {
        return RequestParamsFactory.build(tagName, tagCode, joinTags(), "标签");
    }
}
