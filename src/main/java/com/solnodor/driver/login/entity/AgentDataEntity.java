package com.solnodor.driver.login.entity;

/**
 * One agent of an area (Driver/1024). username is what the agent field shows.
 */
public class AgentDataEntity {
    private String id;
    private String name;
    private String username;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
