/*
 * Holds one chat line as a name, content, color string, id and level. The only way to fill it is
 * the five-argument constructor and there are no setters, so a line cannot change once built.
 */
package com.zd.kuntaibao.ui.live.model;

/** One line of the live-room chat feed, built locally from MQTT events. */
public class BulletChatModel {
    private String name;
    private String content;
    private String towcolor;
    private int id;
    private GradeInfo grade;

    /**
     * Stores each argument as given with no checks, so a null grade stays null and getGrade
     * returns it unchanged.
     */
    public BulletChatModel(String name, String content, String towcolor, int id, GradeInfo grade) {
        this.name = name;
        this.content = content;
        this.towcolor = towcolor;
        this.id = id;
        this.grade = grade;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getTowcolor() {
        return towcolor;
    }

    public int getId() {
        return id;
    }

    public GradeInfo getGrade() {
        return grade;
    }
}
