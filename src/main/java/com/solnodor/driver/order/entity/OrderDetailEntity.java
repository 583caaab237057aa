package com.solnodor.driver.order.entity;

import com.solnodor.driver.home.entity.AddressItemEntity;
import com.solnodor.driver.home.entity.AppointCarTypeEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * One order as the detail call (Dorder/1002) returns it. state holds OrderConstant's values, btn
 * the next step the driver may take (1-3 confirm, 4 photo confirmation, 5 finished).
 */
public class OrderDetailEntity {

    private String order_sn;
    private String driver_money;
    private String distance;
    private String use_time;
    private List<String> note = new ArrayList<>();
    private String weight;
    private String spec;
    private String car_type;
    private String extra_demand;
    private String safe;
    private ContactPeopleBean contact_people;
    public String one_mouthful_prices;
    private String money;
    private int btn;
    public int state;
    private AddressItemEntity start;
    private AddressItemEntity end;
    /**
     * Milliseconds of the order's start (taken) and end (finished), the window of its recorded
     * track.
     */
    private long start_time;
    private long end_time;
    /**
     * Gson builds an ArrayList, which the navigation extras need.
     */
    private List<AddressItemEntity> point = new ArrayList<>();
    private List<MoneyListBean> money_list = new ArrayList<>();
    /**
     * URLs of the photos sent with the finishing step.
     */
    private List<String> images = new ArrayList<>();
    /**
     * The order's steps so far, each a text (local) and its time (address).
     */
    private List<AddressItemEntity> express = new ArrayList<>();

    public String getOrder_sn() {
        return order_sn;
    }

    public String getDriver_money() {
        return driver_money;
    }

    public String getDistance() {
        return distance;
    }

    public String getUse_time() {
        return use_time;
    }

    public List<String> getNote() {
        return note;
    }

    public String getWeight() {
        return weight;
    }

    public String getSpec() {
        return spec;
    }

    public String getCar_type() {
        return car_type;
    }

    public String getExtra_demand() {
        return extra_demand;
    }

    public String getSafe() {
        return safe;
    }

    public ContactPeopleBean getContact_people() {
        return contact_people;
    }

    public boolean isOneMouthfulOrder() {
        return isPositive(one_mouthful_prices);
    }

    public String getMoney() {
        return money;
    }

    public int getBtn() {
        return btn;
    }

    public AddressItemEntity getStart() {
        return start;
    }

    public AddressItemEntity getEnd() {
        return end;
    }

    public long getOrderStartTime() {
        return start_time;
    }

    public long getOrderEndTime() {
        return end_time;
    }

    public List<AddressItemEntity> getPoint() {
        return point;
    }

    public List<MoneyListBean> getMoney_list() {
        return money_list;
    }

    public List<String> getImages() {
        return images;
    }

    public List<AddressItemEntity> getExpress() {
        return express;
    }

    /**
     * True for an amount above zero; an empty or unreadable amount is not a one-price order.
     */
    static boolean isPositive(String amount) {
        try {
            return Double.parseDouble(amount) > 0;
        } catch (Exception e) {
            return false;
        }
    }

    public static class ContactPeopleBean {
        private String avatar;
        private String nick_name;
        private String mobile;

        public String getAvatar() {
            return avatar;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getMobile() {
            return mobile;
        }
    }

    /**
     * One fee row of the order.
     */
    public static class MoneyListBean extends AppointCarTypeEntity.ChildBean {
    }
}
