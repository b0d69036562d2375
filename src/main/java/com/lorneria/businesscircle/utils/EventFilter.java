/*
 * Deduplicates NIM SDK Event objects so that only the newest event for each pair of event type and
 * publisher account survives. The singleton keeps a map from that pair to the latest publish time
 * it has accepted. The map persists across calls, so an event older than one seen in an earlier
 * batch is also dropped. KeyModel supplies the equals and hashCode that make type and account
 * together the map key.
 */
package com.lorneria.businesscircle.utils;

import com.netease.nimlib.sdk.event.model.Event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 事件过滤器
 */
public class EventFilter {

    private EventFilter() {
    }//禁止外部初始化


    public static EventFilter getInstance() {
        return Instance.instance;
    }

    /**
     * @param eventList   所有的状态集合
     * @return 同一个人同一个状态只会保留最新的那个状态
     */
    public List<Event> filterOlderEvent(List<Event> eventList) {
        // Null or empty input returns null, not an empty list, so callers must check for null.
        if (eventList == null || eventList.isEmpty()) {
            return null;
        }
        List<Event> list = new ArrayList<>();//过滤完重复数据后的集合
        // Example with one shared key: A(t=5) is kept; B(t=3) is skipped because 3 < 5; C(t=7)
        // then replaces A, leaving only C.
        for (Event event : eventList) {
            //取出每条数据的eventtype和发布者的account

            String account = event.getPublisherAccount();
            KeyModel keyModel = new KeyModel(event.getEventType(), account);//构建一个过滤条件model

            long time = event.getPublishTime();//数据发布时间

            //判断集合中是否已经包含该条件的数据
            if (timeFilter.containsKey(keyModel)) {
                // An equal publish time is not skipped, so a duplicate with the same timestamp
                // replaces the earlier one.
                if (time < timeFilter.get(keyModel)) {//如果集合中包含该条件数据并且数据的时间小于当前数据,那么不再添加该条数据
                    continue;
                }
            }
            timeFilter.put(keyModel, time);//否则记录该条数据的时间并添加该条数据
            // Removing any earlier entry with the same key keeps one event per key in the output;
            // walking backwards keeps the remaining indexes valid while removing.
            for (int i = list.size() - 1; i >= 0; i--) {
                Event old = list.get(i);
                if (keyModel.equals(new KeyModel(old.getEventType(), old.getPublisherAccount()))) {
                    list.remove(i);
                }
            }
            list.add(event);

        }

        return list;
    }


    /**
     * 过滤条件model
     */
    private static class KeyModel {

        private int eventType;
        private String id = "";

        public KeyModel(int eventType, String id) {
            this.eventType = eventType;
            this.id = id;
        }

        @Override
        public int hashCode() {
            // A null id hashes to eventType alone, which agrees with equals treating two null ids
            // as equal.
            return id == null ? eventType : eventType + id.hashCode() * 32;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == null || !(obj instanceof KeyModel))
                return false;
            else {
                KeyModel otherObj = (KeyModel) obj;
                if (eventType == otherObj.eventType) {
                    if (id == null)
                        return otherObj.id == null ? true : false;
                    else
                        return id.equals(otherObj.id);
                } else {
                    return false;
                }
            }

        }
    }

    /**
     * Shared by every call on the singleton and never cleared by this class, so it holds an entry
     * for each distinct type and account seen.
     */
    private Map<KeyModel, Long> timeFilter = new HashMap<>();//保存过滤条件和对应数据的发布时间

    /**
     * Holder idiom: the instance is created the first time getInstance touches Instance, and class
     * initialization guarantees that happens once.
     */
    private static class Instance {
        private static EventFilter instance = new EventFilter();
    }
}
