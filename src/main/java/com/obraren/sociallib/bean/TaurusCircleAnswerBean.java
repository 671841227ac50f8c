/*
 * Holds one question, its id and its text, inside data. getData returns null when data was never
 * filled.
 */
package com.obraren.sociallib.bean;

/**
 * The question of the day.
 */
public class TaurusCircleAnswerBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String titleContent;

        public int getId() {
            return id;
        }

        public String getTitleContent() {
            return titleContent;
        }
    }
}
