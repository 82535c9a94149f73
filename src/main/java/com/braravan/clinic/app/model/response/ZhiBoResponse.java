/*
 * Models a live broadcast record as a static ResultBean given to BaseResponse, with a nested
 * AnchorBean for the anchor. Every field is private and reached through plain getters and setters
 * that store and return values unchanged. Most values, including counts, prices and times, are
 * Strings that callers must parse. The int fields default to 0 rather than null when never set.
 */
package com.braravan.clinic.app.model.response;

public class ZhiBoResponse extends BaseResponse<ZhiBoResponse.ResultBean> {

    public static class ResultBean {
        /**
         * May be null when unset, so a chained call such as getAnchor().getAnchorName() needs a
         * null check first.
         */
        private AnchorBean anchor;
        /**
         * anchorId and anchorName sit at the top level beside the nested AnchorBean's own id and
         * anchorName. The accessors do not keep the two copies in step.
         */
        private String anchorId;
        private String anchorName;
        private String banChat;
        private String banQuestions;
        /**
         * bannedCount, blacklistCount, likeCount, maxOnlineCount, pvCount and uvCount are Strings.
         * Integer.parseInt on a null or non-numeric value throws, so callers must guard before
         * converting.
         */
        private String bannedCount;
        private String blacklistCount;
        private String chatroomId;
        /**
         * A primitive int, so an unset value reads 0. The same holds for like, likeTimes, pay and
         * silence.
         */
        private int countDownSecond;
        /**
         * createDate and the time fields below are Strings, not numeric timestamps. Ordering them
         * or computing durations needs parsing by the caller.
         */
        private String createDate;
        private String createUser;
        private String endTime;
        /**
         * hlsStream, pushStream and rtmpStream are independent Strings, and setting one never
         * fills in the others.
         */
        private String hlsStream;
        private String id;
        /**
         * like is an int while likeCount is a String. Each has its own accessor, and setting one
         * does not change the other.
         */
        private int like;
        private String likeCount;
        private int likeTimes;
        private String liveDescription;
        /**
         * A String here but an int in AnchorBean's liveDuration, so copying between the two needs
         * a conversion.
         */
        private String liveDuration;
        private String liveId;
        private String livePhoto;
        /**
         * liveStatus, publishStatus and streamStatus are raw Strings with no constants defined
         * here, so callers compare them against literal values.
         */
        private String liveStatus;
        private String liveTitle;
        private String maxOnlineCount;
        /**
         * originalPrice and price are Strings. Any numeric conversion, and handling of null, is
         * left to the caller.
         */
        private String originalPrice;
        private int pay;
        private String price;
        private String publishStatus;
        private String pushStream;
        private String pvCount;
        private String questionsRoomId;
        /**
         * realStartTime and realEndTime are kept apart from startTime and endTime. Each has its
         * own setter, and nothing here relates the pairs.
         */
        private String realEndTime;
        private String realStartTime;
        private String rtmpStream;
        private int silence;
        private String startTime;
        private String streamName;
        private String streamStatus;
        /**
         * Stored as a String rather than a boolean, so callers compare its text.
         */
        private String topFlag;
        private String userCourseId;
        private String uvCount;
        private String watchTimes;
        private String welcomPhrase;

        /**
         * Returns the stored reference itself, so changes made through it are seen by this
         * ResultBean.
         */
        public AnchorBean getAnchor() {
            return anchor;
        }

        /**
         * Stores the reference as given, without copying, so the caller and this bean share the
         * same AnchorBean.
         */
        public void setAnchor(AnchorBean anchor) {
            this.anchor = anchor;
        }

        public String getAnchorId() {
            return anchorId;
        }

        public void setAnchorId(String anchorId) {
            this.anchorId = anchorId;
        }

        public String getAnchorName() {
            return anchorName;
        }

        public void setAnchorName(String anchorName) {
            this.anchorName = anchorName;
        }

        public String getBanChat() {
            return banChat;
        }

        public void setBanChat(String banChat) {
            this.banChat = banChat;
        }

        public String getBanQuestions() {
            return banQuestions;
        }

        public void setBanQuestions(String banQuestions) {
            this.banQuestions = banQuestions;
        }

        public String getBannedCount() {
            return bannedCount;
        }

        public void setBannedCount(String bannedCount) {
            this.bannedCount = bannedCount;
        }

        public String getBlacklistCount() {
            return blacklistCount;
        }

        public void setBlacklistCount(String blacklistCount) {
            this.blacklistCount = blacklistCount;
        }

        public String getChatroomId() {
            return chatroomId;
        }

        public void setChatroomId(String chatroomId) {
            this.chatroomId = chatroomId;
        }

        /**
         * Returns 0 when never set, since the field is a primitive int.
         */
        public int getCountDownSecond() {
            return countDownSecond;
        }

        public void setCountDownSecond(int countDownSecond) {
            this.countDownSecond = countDownSecond;
        }

        /**
         * Returns the raw String; no date parsing happens here.
         */
        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getCreateUser() {
            return createUser;
        }

        public void setCreateUser(String createUser) {
            this.createUser = createUser;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getHlsStream() {
            return hlsStream;
        }

        public void setHlsStream(String hlsStream) {
            this.hlsStream = hlsStream;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * like has its own accessors; neither setLike nor setLikeTimes touches likeCount.
         */
        public int getLike() {
            return like;
        }

        public void setLike(int like) {
            this.like = like;
        }

        public String getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(String likeCount) {
            this.likeCount = likeCount;
        }

        public int getLikeTimes() {
            return likeTimes;
        }

        public void setLikeTimes(int likeTimes) {
            this.likeTimes = likeTimes;
        }

        public String getLiveDescription() {
            return liveDescription;
        }

        public void setLiveDescription(String liveDescription) {
            this.liveDescription = liveDescription;
        }

        public String getLiveDuration() {
            return liveDuration;
        }

        public void setLiveDuration(String liveDuration) {
            this.liveDuration = liveDuration;
        }

        public String getLiveId() {
            return liveId;
        }

        public void setLiveId(String liveId) {
            this.liveId = liveId;
        }

        public String getLivePhoto() {
            return livePhoto;
        }

        public void setLivePhoto(String livePhoto) {
            this.livePhoto = livePhoto;
        }

        public String getLiveStatus() {
            return liveStatus;
        }

        public void setLiveStatus(String liveStatus) {
            this.liveStatus = liveStatus;
        }

        public String getLiveTitle() {
            return liveTitle;
        }

        public void setLiveTitle(String liveTitle) {
            this.liveTitle = liveTitle;
        }

        public String getMaxOnlineCount() {
            return maxOnlineCount;
        }

        public void setMaxOnlineCount(String maxOnlineCount) {
            this.maxOnlineCount = maxOnlineCount;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(String originalPrice) {
            this.originalPrice = originalPrice;
        }

        /**
         * Returns 0 if pay was never set.
         */
        public int getPay() {
            return pay;
        }

        public void setPay(int pay) {
            this.pay = pay;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getPublishStatus() {
            return publishStatus;
        }

        public void setPublishStatus(String publishStatus) {
            this.publishStatus = publishStatus;
        }

        public String getPushStream() {
            return pushStream;
        }

        public void setPushStream(String pushStream) {
            this.pushStream = pushStream;
        }

        public String getPvCount() {
            return pvCount;
        }

        public void setPvCount(String pvCount) {
            this.pvCount = pvCount;
        }

        public String getQuestionsRoomId() {
            return questionsRoomId;
        }

        public void setQuestionsRoomId(String questionsRoomId) {
            this.questionsRoomId = questionsRoomId;
        }

        public String getRealEndTime() {
            return realEndTime;
        }

        public void setRealEndTime(String realEndTime) {
            this.realEndTime = realEndTime;
        }

        public String getRealStartTime() {
            return realStartTime;
        }

        public void setRealStartTime(String realStartTime) {
            this.realStartTime = realStartTime;
        }

        public String getRtmpStream() {
            return rtmpStream;
        }

        public void setRtmpStream(String rtmpStream) {
            this.rtmpStream = rtmpStream;
        }

        /**
         * Returns 0 if silence was never set.
         */
        public int getSilence() {
            return silence;
        }

        public void setSilence(int silence) {
            this.silence = silence;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getStreamName() {
            return streamName;
        }

        public void setStreamName(String streamName) {
            this.streamName = streamName;
        }

        public String getStreamStatus() {
            return streamStatus;
        }

        public void setStreamStatus(String streamStatus) {
            this.streamStatus = streamStatus;
        }

        public String getTopFlag() {
            return topFlag;
        }

        public void setTopFlag(String topFlag) {
            this.topFlag = topFlag;
        }

        public String getUserCourseId() {
            return userCourseId;
        }

        public void setUserCourseId(String userCourseId) {
            this.userCourseId = userCourseId;
        }

        public String getUvCount() {
            return uvCount;
        }

        public void setUvCount(String uvCount) {
            this.uvCount = uvCount;
        }

        public String getWatchTimes() {
            return watchTimes;
        }

        public void setWatchTimes(String watchTimes) {
            this.watchTimes = watchTimes;
        }

        /**
         * The getter keeps the field's spelling, welcomPhrase, so callers must use that exact
         * name.
         */
        public String getWelcomPhrase() {
            return welcomPhrase;
        }

        public void setWelcomPhrase(String welcomPhrase) {
            this.welcomPhrase = welcomPhrase;
        }

        /**
         * A static nested class, so it can be built without a ResultBean. A ResultBean reaches it
         * only through its anchor field.
         */
        public static class AnchorBean {

            private String anchorDescription;
            private String anchorName;
            private String anchorPhone;
            private String anchorPhoto;
            private String createDate;
            private String createUser;
            /**
             * hasLive, liveDuration and liveTimes are ints that read 0 when unset, unlike
             * ResultBean's String liveDuration.
             */
            private int hasLive;
            private String id;
            private int liveDuration;
            /**
             * liveStatue is spelled as it stands. Its accessors use the same spelling and stay
             * separate from ResultBean's liveStatus.
             */
            private String liveStatue;
            private int liveTimes;
            /**
             * Two separate title fields with independent accessors; nothing here combines them.
             */
            private String professionalTitle1;
            private String professionalTitle2;

            public String getAnchorDescription() {
                return anchorDescription;
            }

            public void setAnchorDescription(String anchorDescription) {
                this.anchorDescription = anchorDescription;
            }

            public String getAnchorName() {
                return anchorName;
            }

            public void setAnchorName(String anchorName) {
                this.anchorName = anchorName;
            }

            public String getAnchorPhone() {
                return anchorPhone;
            }

            public void setAnchorPhone(String anchorPhone) {
                this.anchorPhone = anchorPhone;
            }

            public String getAnchorPhoto() {
                return anchorPhoto;
            }

            public void setAnchorPhoto(String anchorPhoto) {
                this.anchorPhoto = anchorPhoto;
            }

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public String getCreateUser() {
                return createUser;
            }

            public void setCreateUser(String createUser) {
                this.createUser = createUser;
            }

            public int getHasLive() {
                return hasLive;
            }

            public void setHasLive(int hasLive) {
                this.hasLive = hasLive;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            /**
             * Returns an int, unlike ResultBean.getLiveDuration, which returns a String.
             */
            public int getLiveDuration() {
                return liveDuration;
            }

            public void setLiveDuration(int liveDuration) {
                this.liveDuration = liveDuration;
            }

            /**
             * Returns the raw String unchanged; no constants for its values are defined here.
             */
            public String getLiveStatue() {
                return liveStatue;
            }

            public void setLiveStatue(String liveStatue) {
                this.liveStatue = liveStatue;
            }

            public int getLiveTimes() {
                return liveTimes;
            }

            public void setLiveTimes(int liveTimes) {
                this.liveTimes = liveTimes;
            }

            public String getProfessionalTitle1() {
                return professionalTitle1;
            }

            public void setProfessionalTitle1(String professionalTitle1) {
                this.professionalTitle1 = professionalTitle1;
            }

            public String getProfessionalTitle2() {
                return professionalTitle2;
            }

            public void setProfessionalTitle2(String professionalTitle2) {
                this.professionalTitle2 = professionalTitle2;
            }
        }
    }
}
