/*
 * Holds one basketball player's box-score line: identity fields such as id, name and jersey
 * number, and the per-game statistics. Every field is a String, and nothing here parses or
 * validates it, so any value may be null, empty or non-numeric, and a caller that adds or sorts
 * the stats has to convert them first. Each field is public and also has a final getter and setter
 * that read or write it directly, so both routes see the same value. No annotation renames any
 * field, so a name-based mapper has to match these exact field names.
 */
package com.velvera.live.entity;

/**
 * 篮球运动员
 */
public final class BasketballPlayer {

    /**
     * Starts as null, like every field here, until it is assigned directly or through its setter.
     */
    public String id;
    public String frontPlate;
    /**
     * 名字
     */
    public String name;
    /**
     * 背号
     */
    public String number;
    /**
     * 时长
     */
    public String duration;
    /**
     * 是否首发
     */
    public String start;

    /**
     * 得分
     */
    public String goal;

    /**
     * 三分
     */
    public String threePointer;

    /**
     * miss is kept as raw text beside shot and threePointer, and nothing here enforces any
     * relation between them, such as shot plus miss.
     */
    public String miss;
    /**
     * 命中
     */
    public String shot;
    /**
     * 犯规
     */
    public String foul;
    /**
     * 加减
     */
    public String jiajian;

    /**
     * The six fields from backboard to freeShot have no documentation but are handled like the
     * documented ones: stored and returned unchanged.
     */
    public String backboard;
    public String backPlate;
    public String assist;
    public String snatch;
    public String blockShots;
    public String freeShot;

    /**
     * Getters hand back the stored reference as it is, so an unset field comes back as null rather
     * than a default such as "0".
     */
    public final String getAssist() {
        return assist;
    }

    public final String getBackPlate() {
        return backPlate;
    }

    public final String getBackboard() {
        return backboard;
    }

    public final String getBlockShots() {
        return blockShots;
    }

    public final String getDuration() {
        return duration;
    }

    public final String getFoul() {
        return foul;
    }

    public final String getFreeShot() {
        return freeShot;
    }

    public final String getFrontPlate() {
        return frontPlate;
    }

    public final String getGoal() {
        return goal;
    }

    public final String getId() {
        return id;
    }

    public final String getJiajian() {
        return jiajian;
    }

    public final String getMiss() {
        return miss;
    }

    public final String getName() {
        return name;
    }

    public final String getNumber() {
        return number;
    }

    public final String getShot() {
        return shot;
    }

    public final String getSnatch() {
        return snatch;
    }

    public final String getStart() {
        return start;
    }

    public final String getThreePointer() {
        return threePointer;
    }

    /**
     * Setters assign without any check, and passing null clears the value.
     */
    public final void setAssist(String assist) {
        this.assist = assist;
    }

    public final void setBackPlate(String backPlate) {
        this.backPlate = backPlate;
    }

    public final void setBackboard(String backboard) {
        this.backboard = backboard;
    }

    public final void setBlockShots(String blockShots) {
        this.blockShots = blockShots;
    }

    public final void setDuration(String duration) {
        this.duration = duration;
    }

    public final void setFoul(String foul) {
        this.foul = foul;
    }

    public final void setFreeShot(String freeShot) {
        this.freeShot = freeShot;
    }

    public final void setFrontPlate(String frontPlate) {
        this.frontPlate = frontPlate;
    }

    public final void setGoal(String goal) {
        this.goal = goal;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setJiajian(String jiajian) {
        this.jiajian = jiajian;
    }

    public final void setMiss(String miss) {
        this.miss = miss;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setNumber(String number) {
        this.number = number;
    }

    public final void setShot(String shot) {
        this.shot = shot;
    }

    public final void setSnatch(String snatch) {
        this.snatch = snatch;
    }

    public final void setStart(String start) {
        this.start = start;
    }

    public final void setThreePointer(String threePointer) {
        this.threePointer = threePointer;
    }
}
