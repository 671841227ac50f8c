/*
 * Collects a topic's title, content and picture paths, then turns them into a request JSON object
 * in which the pictures travel as one '#'-joined string. Pictures can be set directly, appended
 * one at a time, or replaced wholesale, and toJson reads whatever list is current at that moment.
 */
package com.obraren.sociallib.bean;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.RequestParamsFactory;

/**
 * @describe:  待发布的话题：标题、正文和图片
 */
public class TopicTagBean {


    private String title;
    private String content;

    private ArrayList<String> pictures;

    public ArrayList<String> getPictures() {
        return pictures;
    }

    public void setPictures(ArrayList<String> pictures) {
        this.pictures = pictures;
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Creates the list even when the argument is skipped, so pictures is non-null afterwards. Null and
     * empty strings are ignored; duplicates are kept.
     */
    public void addPicture(String selectedContent) {
        if (pictures == null) {
            pictures = new ArrayList<>();
        }
        if (selectedContent == null || TextUtils.isEmpty(selectedContent)) {
            return;
        }
        pictures.add(selectedContent);
    }

    /**
     * Empties and refills the existing list instead of keeping the argument, so later changes to
     * selectedContents don't reach this bean; a null argument makes addAll throw
     * NullPointerException after the list has already been cleared.
     */
    public void replacePictures(List<String> selectedContents) {
        if (pictures == null) {
            pictures = new ArrayList<>();
        }
        pictures.clear();
        pictures.addAll(selectedContents);
    }

    // 以 "#" 连接所有图片
    private String joinPictures() {
        // e.g. ["a.jpg", "b.jpg"] gives "a.jpg#b.jpg"; a null or empty list gives "".
        StringBuilder sb = new StringBuilder();
        if (pictures != null && pictures.size() > 0) {
            int i = 0;
            for (String s : pictures) {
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
        // Title and content are passed unchanged, followed by the joined pictures and a fixed
        // label string as the last two arguments.
        return RequestParamsFactory.build(title, content, joinPictures(), "标签");
    }
}
