/*
 * Holds the mine tab's driver summary in private fields that only getters read. The class has no
 * setters and no constructor that takes values, so the fields are filled from outside this class.
 * Nothing here parses or checks a value, so each getter returns exactly what its field holds, and
 * that is null when nothing was filled in.
 */
package com.solnodor.driver.mine.entity;

/**
 * Driver/1006: the mine tab's summary of the driver. All values are strings, as they go to
 * setText.
 */
public class MineEntity {
    private String avatar;
    private String nick_name;
    private String mobile;
    private String order_num;
    private String money_history;
    private String today;
    private String week;
    private String month;
    private String comments;
    /**
     * Null when the driver has no agent.
     */
    private AgentsInfo agentsInfo;

    public String getAvatar() {
        return avatar;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getOrder_num() {
        return order_num;
    }

    public String getMoney_history() {
        return money_history;
    }

    public String getToday() {
        return today;
    }

    public String getWeek() {
        return week;
    }

    public String getMonth() {
        return month;
    }

    public String getComments() {
        return comments;
    }

    /**
     * Callers must check for null before they read the agent's username or name, or they will
     * throw.
     */
    public AgentsInfo getAgentsInfo() {
        return agentsInfo;
    }

    /**
     * This class is static, so an instance can exist without an enclosing MineEntity. Its two
     * strings are read only through their getters.
     */
    public static class AgentsInfo {
        private String username;
        private String name;

        public String getUsername() {
            return username;
        }

        public String getName() {
            return name;
        }
    }
}
