/*
 * Holds a title, content text and an amount, all set by the constructor and replaceable later
 * through setters.
 */
package com.velvera.live.entity;

public final class Welfare {

    public String content;

    public Integer money;

    public String title;

    /**
     * money is boxed from an int, so it is non-null after construction; only setMoney(null) makes
     * getMoney return null.
     */
    public Welfare(String title, String content, int money) {
        this.title = title;
        this.content = content;
        this.money = Integer.valueOf(money);
    }

    public final String getContent() {
        return this.content;
    }

    public final Integer getMoney() {
        return this.money;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final void setMoney(Integer money) {
        this.money = money;
    }

    public final void setTitle(String title) {
        this.title = title;
    }
}
