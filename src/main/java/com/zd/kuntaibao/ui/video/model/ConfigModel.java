/*
 * Holds one configuration payload: the outer model wraps a single ListBean, and ListBean keeps
 * every setting as a raw String with a plain getter and setter. Nothing here parses, validates or
 * defaults a value, so each field stays null until its setter is called, and every rate, count,
 * reward or address comes back exactly as it was stored. Callers that need numbers must convert
 * the strings themselves and handle null or malformed text at that point.
 */
package com.zd.kuntaibao.ui.video.model;

import com.zd.kuntaibao.base.BaseModel;

/**
 * Inherits whatever BaseModel declares; the only state added here is the single ListBean reference
 * below.
 */
public class ConfigModel extends BaseModel {

    /**
     * Despite the name, this is one ListBean and not a list of them; it is null until setList is
     * called.
     */
    private ListBean list;

    /**
     * Returns the stored reference itself, so changes made through it are seen by every holder of
     * this model; check for null before reading settings.
     */
    public ListBean getList() {
        return list;
    }

    /**
     * Replaces the whole settings object at once; passing null clears every setting for later
     * getList callers.
     */
    public void setList(ListBean list) {
        this.list = list;
    }

    /**
     * Flat holder of named settings, all typed as String. Field names keep their mixed case and
     * underscores exactly, and each pair of accessors repeats that spelling after get or set.
     */
    public static class ListBean {
        /**
         * Held as text even though it reads as a ratio. For example, Double.parseDouble("0.5")
         * yields 0.5, but a null value makes Double.parseDouble throw NullPointerException and
         * makes Integer.parseInt throw NumberFormatException.
         */
        private String IngotsIntegralRatio;
        private String ActivityRewardIntegral;
        /**
         * The area, city and province service rates below are independent strings; nothing ties
         * them together or keeps them in any range.
         */
        private String AreaAgencyServiceRate;
        private String AreaRecommendReward;
        private String CityAgencyServiceRate;
        private String CityRecommendReward;
        /**
         * FirstManagement and SecondManagement are stored separately, with no ordering or relation
         * enforced between them.
         */
        private String FirstManagement;
        private String HealthierBuyIntegral;
        private String HealthierIntegralReward;
        /**
         * An address kept as a plain string; no URL syntax is checked, so a malformed or empty
         * value only fails where a caller uses it.
         */
        private String IM_API_ADDRESS;
        private String IntegralAdvert;
        /**
         * The publish and total counts are strings too, so compare them only after parsing, since
         * string comparison orders "10" before "9".
         */
        private String IntegralPublishCount;
        private String IntegralTotalCount;
        private String LoveAmbassadorTheFirstTwoReferrerReward;
        private String LoveAmbassadorTwoReferrerReward;
        private String LoveHelperReferrerReward;
        private String NewUserIntegral;
        private String NormalProviderRate;
        private String ProvinceAgencyServiceRate;
        private String ProvinceRecommendReward;
        private String SecondManagement;
        private String SmallProviderRate;
        private String VolunteerBonusRate;
        private String VolunteerLevelUpToLoveAmbassador;
        private String VolunteerReferrerReward;
        private String VolunteerToLoveAmbassadorReward;
        /**
         * Another address-like setting with no format check; its odd capitalisation carries into
         * the accessor names, so callers must match it exactly.
         */
        private String WorKWechatBotWebHookUrl;

        /**
         * Each getter returns its field unchanged, including null when the setting was never
         * supplied.
         */
        public String getIngotsIntegralRatio() {
            return IngotsIntegralRatio;
        }

        /**
         * Each setter overwrites the previous value with no trimming or validation, so the last
         * call wins.
         */
        public void setIngotsIntegralRatio(String IngotsIntegralRatio) {
            this.IngotsIntegralRatio = IngotsIntegralRatio;
        }

        public String getActivityRewardIntegral() {
            return ActivityRewardIntegral;
        }

        public void setActivityRewardIntegral(String ActivityRewardIntegral) {
            this.ActivityRewardIntegral = ActivityRewardIntegral;
        }

        public String getAreaAgencyServiceRate() {
            return AreaAgencyServiceRate;
        }

        public void setAreaAgencyServiceRate(String AreaAgencyServiceRate) {
            this.AreaAgencyServiceRate = AreaAgencyServiceRate;
        }

        public String getAreaRecommendReward() {
            return AreaRecommendReward;
        }

        public void setAreaRecommendReward(String AreaRecommendReward) {
            this.AreaRecommendReward = AreaRecommendReward;
        }

        public String getCityAgencyServiceRate() {
            return CityAgencyServiceRate;
        }

        public void setCityAgencyServiceRate(String CityAgencyServiceRate) {
            this.CityAgencyServiceRate = CityAgencyServiceRate;
        }

        public String getCityRecommendReward() {
            return CityRecommendReward;
        }

        public void setCityRecommendReward(String CityRecommendReward) {
            this.CityRecommendReward = CityRecommendReward;
        }

        public String getFirstManagement() {
            return FirstManagement;
        }

        public void setFirstManagement(String FirstManagement) {
            this.FirstManagement = FirstManagement;
        }

        public String getHealthierBuyIntegral() {
            return HealthierBuyIntegral;
        }

        public void setHealthierBuyIntegral(String HealthierBuyIntegral) {
            this.HealthierBuyIntegral = HealthierBuyIntegral;
        }

        public String getHealthierIntegralReward() {
            return HealthierIntegralReward;
        }

        public void setHealthierIntegralReward(String HealthierIntegralReward) {
            this.HealthierIntegralReward = HealthierIntegralReward;
        }

        /**
         * Accessor names keep the underscores and upper case of the field, as in getIM_API_ADDRESS
         * and setIM_API_ADDRESS.
         */
        public String getIM_API_ADDRESS() {
            return IM_API_ADDRESS;
        }

        public void setIM_API_ADDRESS(String IM_API_ADDRESS) {
            this.IM_API_ADDRESS = IM_API_ADDRESS;
        }

        public String getIntegralAdvert() {
            return IntegralAdvert;
        }

        public void setIntegralAdvert(String IntegralAdvert) {
            this.IntegralAdvert = IntegralAdvert;
        }

        public String getIntegralPublishCount() {
            return IntegralPublishCount;
        }

        public void setIntegralPublishCount(String IntegralPublishCount) {
            this.IntegralPublishCount = IntegralPublishCount;
        }

        public String getIntegralTotalCount() {
            return IntegralTotalCount;
        }

        public void setIntegralTotalCount(String IntegralTotalCount) {
            this.IntegralTotalCount = IntegralTotalCount;
        }

        /**
         * The two LoveAmbassador referrer rewards are separate fields with similar names; read
         * through the exact getter, because neither falls back to the other.
         */
        public String getLoveAmbassadorTheFirstTwoReferrerReward() {
            return LoveAmbassadorTheFirstTwoReferrerReward;
        }

        public void setLoveAmbassadorTheFirstTwoReferrerReward(String LoveAmbassadorTheFirstTwoReferrerReward) {
            this.LoveAmbassadorTheFirstTwoReferrerReward = LoveAmbassadorTheFirstTwoReferrerReward;
        }

        public String getLoveAmbassadorTwoReferrerReward() {
            return LoveAmbassadorTwoReferrerReward;
        }

        public void setLoveAmbassadorTwoReferrerReward(String LoveAmbassadorTwoReferrerReward) {
            this.LoveAmbassadorTwoReferrerReward = LoveAmbassadorTwoReferrerReward;
        }

        public String getLoveHelperReferrerReward() {
            return LoveHelperReferrerReward;
        }

        public void setLoveHelperReferrerReward(String LoveHelperReferrerReward) {
            this.LoveHelperReferrerReward = LoveHelperReferrerReward;
        }

        public String getNewUserIntegral() {
            return NewUserIntegral;
        }

        public void setNewUserIntegral(String NewUserIntegral) {
            this.NewUserIntegral = NewUserIntegral;
        }

        public String getNormalProviderRate() {
            return NormalProviderRate;
        }

        public void setNormalProviderRate(String NormalProviderRate) {
            this.NormalProviderRate = NormalProviderRate;
        }

        public String getProvinceAgencyServiceRate() {
            return ProvinceAgencyServiceRate;
        }

        public void setProvinceAgencyServiceRate(String ProvinceAgencyServiceRate) {
            this.ProvinceAgencyServiceRate = ProvinceAgencyServiceRate;
        }

        public String getProvinceRecommendReward() {
            return ProvinceRecommendReward;
        }

        public void setProvinceRecommendReward(String ProvinceRecommendReward) {
            this.ProvinceRecommendReward = ProvinceRecommendReward;
        }

        public String getSecondManagement() {
            return SecondManagement;
        }

        public void setSecondManagement(String SecondManagement) {
            this.SecondManagement = SecondManagement;
        }

        public String getSmallProviderRate() {
            return SmallProviderRate;
        }

        public void setSmallProviderRate(String SmallProviderRate) {
            this.SmallProviderRate = SmallProviderRate;
        }

        public String getVolunteerBonusRate() {
            return VolunteerBonusRate;
        }

        public void setVolunteerBonusRate(String VolunteerBonusRate) {
            this.VolunteerBonusRate = VolunteerBonusRate;
        }

        public String getVolunteerLevelUpToLoveAmbassador() {
            return VolunteerLevelUpToLoveAmbassador;
        }

        public void setVolunteerLevelUpToLoveAmbassador(String VolunteerLevelUpToLoveAmbassador) {
            this.VolunteerLevelUpToLoveAmbassador = VolunteerLevelUpToLoveAmbassador;
        }

        public String getVolunteerReferrerReward() {
            return VolunteerReferrerReward;
        }

        public void setVolunteerReferrerReward(String VolunteerReferrerReward) {
            this.VolunteerReferrerReward = VolunteerReferrerReward;
        }

        public String getVolunteerToLoveAmbassadorReward() {
            return VolunteerToLoveAmbassadorReward;
        }

        public void setVolunteerToLoveAmbassadorReward(String VolunteerToLoveAmbassadorReward) {
            this.VolunteerToLoveAmbassadorReward = VolunteerToLoveAmbassadorReward;
        }

        public String getWorKWechatBotWebHookUrl() {
            return WorKWechatBotWebHookUrl;
        }

        public void setWorKWechatBotWebHookUrl(String WorKWechatBotWebHookUrl) {
            this.WorKWechatBotWebHookUrl = WorKWechatBotWebHookUrl;
        }
    }
}
