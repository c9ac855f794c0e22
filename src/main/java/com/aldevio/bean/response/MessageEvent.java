package com.aldevio.bean.response;

/**
 * EventBus 事件，eventId 区分事件：
 * 100003 登录/资料变化，100004 退出登录，100005 账单变化，100006 未读消息变化，
 * 100008 购物车变化，100009 仓库列表变化，100010 货品库存变化。
 */
public class MessageEvent {

    private int eventId;

    public MessageEvent(int eventId) {
        this.eventId = eventId;
    }

    public int getEventId() {
        return eventId;
    }
}
