/*
 * Wraps a set of named setting values in a single Result object, each value a string reached
 * through its own getter and setter. The outer bean only stores the Result reference. Reading a
 * setting means calling getResult() and then the matching getter, and getResult() returns null
 * until setResult is called.
 */
package com.solrinix.app.client.bean;

import com.solrinix.app.bean.BaseBean;

public class InitCompanyBean extends BaseBean {

    private Result result;

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    /**
     * Declared as an inner class without static, so every Result is tied to an enclosing
     * InitCompanyBean instance. Outside code must create it as outer.new Result() rather than new
     * Result().
     */
    public class Result {
        /**
         * Field names keep their underscore spelling and the accessors repeat it exactly, so
         * renaming a field means renaming its getter and setter with it.
         */
        private String basic_clientAddSetting_default_affiliatedCompany;
        private String basic_clientAddSetting_must_location;

        public String getBasic_phone_isSaveByTelAndPhoneRepeat() {
            return basic_phone_isSaveByTelAndPhoneRepeat;
        }

        public void setBasic_phone_isSaveByTelAndPhoneRepeat(String basic_phone_isSaveByTelAndPhoneRepeat) {
            this.basic_phone_isSaveByTelAndPhoneRepeat = basic_phone_isSaveByTelAndPhoneRepeat;
        }

        /**
         * Declared after the accessors that use it, which Java permits. All six settings are
         * strings, so any flag value is compared as text.
         */
        private String basic_phone_isSaveByTelAndPhoneRepeat;
        private String client_notSave_on_phone_isNull;
        private String client_autoSet_maybeIncomeDay;
        private String client_phone_useModifyApplyCheck;

        public String getClient_notSave_on_phone_isNull() {
            return client_notSave_on_phone_isNull;
        }

        public void setClient_notSave_on_phone_isNull(String client_notSave_on_phone_isNull) {
            this.client_notSave_on_phone_isNull = client_notSave_on_phone_isNull;
        }

        public String getClient_autoSet_maybeIncomeDay() {
            return client_autoSet_maybeIncomeDay;
        }

        public void setClient_autoSet_maybeIncomeDay(String client_autoSet_maybeIncomeDay) {
            this.client_autoSet_maybeIncomeDay = client_autoSet_maybeIncomeDay;
        }

        public String getClient_phone_useModifyApplyCheck() {
            return client_phone_useModifyApplyCheck;
        }

        public void setClient_phone_useModifyApplyCheck(String client_phone_useModifyApplyCheck) {
            this.client_phone_useModifyApplyCheck = client_phone_useModifyApplyCheck;
        }

        public String getBasic_clientAddSetting_default_affiliatedCompany() {
            return basic_clientAddSetting_default_affiliatedCompany;
        }

        public void setBasic_clientAddSetting_default_affiliatedCompany(String basic_clientAddSetting_default_affiliatedCompany) {
            this.basic_clientAddSetting_default_affiliatedCompany = basic_clientAddSetting_default_affiliatedCompany;
        }

        public String getBasic_clientAddSetting_must_location() {
            return basic_clientAddSetting_must_location;
        }

        public void setBasic_clientAddSetting_must_location(String basic_clientAddSetting_must_location) {
            this.basic_clientAddSetting_must_location = basic_clientAddSetting_must_location;
        }
    }
}
