/*
 * Holds one private content string and has no methods.
 */
package com.obraren.sociallib.bean;

/**
 * @describe:  话题内容
 */
public class TopicInfoHolder {
    private String content;
}
