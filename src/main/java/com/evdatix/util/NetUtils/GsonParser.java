package com.evdatix.util.NetUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Json解析类
 */
public class GsonParser {

    /**
     * 通过Json获取bean实体
     *
     * @param json 返回的Json串
     * @param type 需要解析成的类型
     * @return 解析成功后返回的对象
     *         <p/>
     *         | ArrayList<? extends Object> infos = GsonParser
     *         .getBeanListFromJson(json, new TypeToken<ArrayList<?
     *         extends Object>>() {
     *         });
     */

    @SuppressWarnings("unchecked")
    public static <T extends Object> ArrayList<T> getBeanListFromJson(String json,
                                                                      TypeToken<ArrayList<T>> type) {
        // If parsing throws, the empty list is returned, so a failure looks like an empty result.
        // Gson returns null for null or empty json, and that null is passed through.
        ArrayList<T> infos = new ArrayList<T>();
        try {
            Gson gson = new Gson();
            infos = gson.fromJson(json, type.getType());
        } catch (Exception e) {
            System.out.println(">>---解析出现问题,解错误!---<<");
        }
        return infos;
    }
}
