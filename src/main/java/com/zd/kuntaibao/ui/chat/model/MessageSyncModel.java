/*
 * Holds a message-sync reply: it inherits the common base reply, and its payload carries a
 * sequence range, a more-flag and a list of messages, each with a small header of int flags. Every
 * class here is a plain bean with one field and a getter/setter pair per value and no logic, so
 * any filling or checking happens in the code that reads it. Field names are snake_case and kept
 * as they stand; a mapper that binds by field name depends on them, so renaming one changes what
 * it binds to.
 */
package com.zd.kuntaibao.ui.chat.model;

import com.zd.kuntaibao.base.BaseModel;

import java.util.List;

//消息同步
public class MessageSyncModel extends BaseModel {
    /**
     * Null until set; callers of getPayload must handle that, because nothing here creates a
     * default.
     */
    private PayloadBean payload;

    public PayloadBean getPayload() {
        return payload;
    }

    public void setPayload(PayloadBean payload) {
        this.payload = payload;
    }

    /**
     * Static nested bean for the body, so it can be built without an outer instance; more is an
     * int rather than a boolean, so readers compare it to a number.
     */
    public static class PayloadBean {
        private int start_message_seq;  // 开始消息列号
        private int end_message_seq;  // 结束消息列号
        private int more; // 是否还有更多
        /**
         * May be null if never set; the list is stored and returned by reference, so changes made
         * through getMessages show in this bean.
         */
        private List<MessagesBean> messages;

        public int getStart_message_seq() {
            return start_message_seq;
        }

        public void setStart_message_seq(int start_message_seq) {
            this.start_message_seq = start_message_seq;
        }

        public int getEnd_message_seq() {
            return end_message_seq;
        }

        public void setEnd_message_seq(int end_message_seq) {
            this.end_message_seq = end_message_seq;
        }

        public int getMore() {
            return more;
        }

        public void setMore(int more) {
            this.more = more;
        }

        public List<MessagesBean> getMessages() {
            return messages;
        }

        public void setMessages(List<MessagesBean> messages) {
            this.messages = messages;
        }

        /**
         * One synced message: ids, sender, channel, timing and a body string, plus the header
         * flags.
         */
        public static class MessagesBean {

            private HeaderBean header;
            private int setting;
            /**
             * The id is held twice, as a long here and as a string in message_idstr; the two
             * setters are independent, so nothing keeps them in step.
             */
            private long message_id;
            private String message_idstr;
            private String client_msg_no;
            private String stream_idstr;
            private int message_seq;
            private String from_uid;
            private String channel_id;
            private int channel_type;
            /**
             * expire and timestamp are int, so each holds at most 2147483647; this code fixes no
             * unit for either.
             */
            private int expire;
            private int timestamp;
            /**
             * A String, unlike the outer model's payload of type PayloadBean with the same name;
             * any decoding of this body is left to the reader.
             */
            private String payload;

            public HeaderBean getHeader() {
                return header;
            }

            public void setHeader(HeaderBean header) {
                this.header = header;
            }

            public int getSetting() {
                return setting;
            }

            public void setSetting(int setting) {
                this.setting = setting;
            }

            public long getMessage_id() {
                return message_id;
            }

            public void setMessage_id(long message_id) {
                this.message_id = message_id;
            }

            public String getMessage_idstr() {
                return message_idstr;
            }

            public void setMessage_idstr(String message_idstr) {
                this.message_idstr = message_idstr;
            }

            public String getClient_msg_no() {
                return client_msg_no;
            }

            public void setClient_msg_no(String client_msg_no) {
                this.client_msg_no = client_msg_no;
            }

            public String getStream_idstr() {
                return stream_idstr;
            }

            public void setStream_idstr(String stream_idstr) {
                this.stream_idstr = stream_idstr;
            }

            public int getMessage_seq() {
                return message_seq;
            }

            public void setMessage_seq(int message_seq) {
                this.message_seq = message_seq;
            }

            public String getFrom_uid() {
                return from_uid;
            }

            public void setFrom_uid(String from_uid) {
                this.from_uid = from_uid;
            }

            public String getChannel_id() {
                return channel_id;
            }

            public void setChannel_id(String channel_id) {
                this.channel_id = channel_id;
            }

            public int getChannel_type() {
                return channel_type;
            }

            public void setChannel_type(int channel_type) {
                this.channel_type = channel_type;
            }

            public int getExpire() {
                return expire;
            }

            public void setExpire(int expire) {
                this.expire = expire;
            }

            public int getTimestamp() {
                return timestamp;
            }

            public void setTimestamp(int timestamp) {
                this.timestamp = timestamp;
            }

            public String getPayload() {
                return payload;
            }

            public void setPayload(String payload) {
                this.payload = payload;
            }

            /**
             * Three plain int flags, so each is zero when unset and any other value is passed
             * through unchecked.
             */
            public static class HeaderBean {

                private int no_persist;
                private int red_dot;
                private int sync_once;

                public int getNo_persist() {
                    return no_persist;
                }

                public void setNo_persist(int no_persist) {
                    this.no_persist = no_persist;
                }

                public int getRed_dot() {
                    return red_dot;
                }

                public void setRed_dot(int red_dot) {
                    this.red_dot = red_dot;
                }

                public int getSync_once() {
                    return sync_once;
                }

                public void setSync_once(int sync_once) {
                    this.sync_once = sync_once;
                }
            }
        }
    }
}
