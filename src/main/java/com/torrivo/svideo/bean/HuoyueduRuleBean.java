/*
 * Holds a reply whose payload is a list of activity rules; each rule pairs a name and an activity
 * amount with population, invite-level and bonus figures. Getters return exactly what the setters
 * stored, with no checks or conversion.
 */
package com.torrivo.svideo.bean;

import java.util.List;

/**
 * Reply of the activity (huoyuedu) rule list: data is a plain array of rules.
 */
public class HuoyueduRuleBean {
    private int code;
    private String msg;
    /**
     * Null until setData runs; a missing list and an empty list are different states for callers.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String name;
        /**
         * active and bonus are doubles that keep fractional values, while the count and level
         * fields hold whole numbers only.
         */
        private double active;
        private int popuNum;
        /**
         * Stored separately from popuLeve; neither value is checked against the other here.
         */
        private int inviteLevel;
        /**
         * Spelled popuLeve, as the callers and the JSON key have it.
         */
        private int popuLeve;
        /**
         * Reads 0.0 when never set, which looks the same as a real zero bonus.
         */
        private double bonus;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public double getActive() {
            return active;
        }

        public void setActive(double active) {
            this.active = active;
        }

        public int getPopuNum() {
            return popuNum;
        }

        public void setPopuNum(int popuNum) {
            this.popuNum = popuNum;
        }

        public int getInviteLevel() {
            return inviteLevel;
        }

        public void setInviteLevel(int inviteLevel) {
            this.inviteLevel = inviteLevel;
        }

        public int getPopuLeve() {
            return popuLeve;
        }

        public void setPopuLeve(int popuLeve) {
            this.popuLeve = popuLeve;
        }

        public double getBonus() {
            return bonus;
        }

        public void setBonus(double bonus) {
            this.bonus = bonus;
        }
    }
}
