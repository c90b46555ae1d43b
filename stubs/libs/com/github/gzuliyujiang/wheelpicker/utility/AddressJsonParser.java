// Stand-in for the unserved AndroidPicker WheelPicker library: reads province/city/county JSON
// (an array of provinces, each nesting its cities, each nesting its counties) using the field
// names given to the builder.
package com.github.gzuliyujiang.wheelpicker.utility;

import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.CountyEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class AddressJsonParser {

    private final Builder b;

    private AddressJsonParser(Builder builder) {
        this.b = builder;
    }

    public List<ProvinceEntity> parseData(String json) throws JSONException {
        List<ProvinceEntity> provinces = new ArrayList<>();
        JSONArray pa = new JSONArray(json);
        for (int i = 0; i < pa.length(); i++) {
            JSONObject po = pa.getJSONObject(i);
            ProvinceEntity province = new ProvinceEntity(po.optString(b.provinceCode), po.optString(b.provinceName));
            JSONArray ca = po.optJSONArray(b.provinceChild);
            for (int j = 0; ca != null && j < ca.length(); j++) {
                JSONObject co = ca.getJSONObject(j);
                CityEntity city = new CityEntity(co.optString(b.cityCode), co.optString(b.cityName));
                JSONArray ka = co.optJSONArray(b.cityChild);
                for (int k = 0; ka != null && k < ka.length(); k++) {
                    JSONObject ko = ka.getJSONObject(k);
                    city.getCountyList().add(new CountyEntity(ko.optString(b.countyCode), ko.optString(b.countyName)));
                }
                province.getCityList().add(city);
            }
            provinces.add(province);
        }
        return provinces;
    }

    public static class Builder {
        private String provinceCode = "code";
        private String provinceName = "name";
        private String provinceChild = "children";
        private String cityCode = "code";
        private String cityName = "name";
        private String cityChild = "children";
        private String countyCode = "code";
        private String countyName = "name";

        public Builder provinceCodeField(String field) {
            provinceCode = field;
            return this;
        }

        public Builder provinceNameField(String field) {
            provinceName = field;
            return this;
        }

        public Builder provinceChildField(String field) {
            provinceChild = field;
            return this;
        }

        public Builder cityCodeField(String field) {
            cityCode = field;
            return this;
        }

        public Builder cityNameField(String field) {
            cityName = field;
            return this;
        }

        public Builder cityChildField(String field) {
            cityChild = field;
            return this;
        }

        public Builder countyCodeField(String field) {
            countyCode = field;
            return this;
        }

        public Builder countyNameField(String field) {
            countyName = field;
            return this;
        }

        public AddressJsonParser build() {
            return new AddressJsonParser(this);
        }
    }
}
