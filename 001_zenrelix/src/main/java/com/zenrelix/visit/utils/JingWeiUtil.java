/*
 * Turns a latitude/longitude pair into an AdInfo by calling one of two HTTP geocoding endpoints
 * and mapping the JSON reply onto the bean. The endpoint URLs and keys sit in public static
 * fields. Spring overwrites the URLs through the two setters when it creates this component, and
 * the static lookups read whatever the fields hold at call time. getAddress queries
 * TIANDITU_ADDRESS_URL and getAddress_bak queries JINGWEI_ADDRESS_URL. Both return an empty AdInfo
 * when the reply is empty or its status is not 0.
 */
package com.zenrelix.visit.utils;

import cn.hutool.core.net.URLEncodeUtil;
import cn.hutool.core.util.ObjectUtil;

import com.alibaba.fastjson.JSONObject;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.wxutil.HttpUtil;
import com.zenrelix.visit.address.AdInfo;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
public class JingWeiUtil {
    //腾讯经纬度解析地址（配置 visit.geocoder.tencent-url）
    public static String JINGWEI_ADDRESS_URL ="http://127.0.0.1:18093/ws/geocoder/v1/";
    //腾讯秘钥
    public static String TENCENT_ADDRESS_KEY ="YOUR_TENCENT_MAP_KEY";
    //天地图经纬度解析地址（配置 visit.geocoder.tianditu-url）
    public static String TIANDITU_ADDRESS_URL ="http://127.0.0.1:18093/geocoder";
    //天地图key
    public static String TIANDITU_KEY ="YOUR_TIANDITU_KEY";

    /**
     * This instance setter writes a static field, so the injected URL applies only once Spring
     * builds this bean; static calls made before that, or from main, use the initializer value.
     */
    @Value("${visit.geocoder.tencent-url:http://127.0.0.1:18093/ws/geocoder/v1/}")
    public void setJingweiAddressUrl(String url) {
        JingWeiUtil.JINGWEI_ADDRESS_URL = url;
    }

    @Value("${visit.geocoder.tianditu-url:http://127.0.0.1:18093/geocoder}")
    public void setTiandituAddressUrl(String url) {
        JingWeiUtil.TIANDITU_ADDRESS_URL = url;
    }

    /**
     * 简短地址
     * @param lat 纬度
     * @param lng 经度
     * @return 地址信息
     */
    public static AdInfo getAddress(String lat,String lng) {
        AdInfo adInfo=new AdInfo();
        String address = "";

        // Longitude comes before latitude here, the reverse of the parameter order, and the whole
        // query, key and type=geocode included, goes through URLEncodeUtil.encode.
        String parms="postStr={lon:"+lng+",lat:"+lat+"}&tk="+TIANDITU_KEY+"&type=geocode";
        String hsUrl=TIANDITU_ADDRESS_URL+ "?"+ URLEncodeUtil.encode(parms);
        String s = HttpUtil.sendHttpGet(hsUrl);
        if(StringUtils.isNotEmpty(s)) {
            try {
                JSONObject jsonObject = JSONObject.parseObject(s);
                if (!ObjectUtil.isEmpty(jsonObject.get("status")) && jsonObject.getInteger("status") == 0) {
                    //文本地址 示例值：北京市海淀区彩和坊路海淀北二街
                    JSONObject result = JSONObject.parseObject(jsonObject.getString("result"));
                    Object formatted_address = result.get("formatted_address");
                    Object ad_info = result.get("addressComponent");
                    // From here adInfo holds the mapped bean, so if a later step throws, the
                    // partly filled object is still returned after the catch.
                    adInfo = JsonUtil.getJsonToBean(ad_info, AdInfo.class);
                    //行政区划代码示例值：110102
                    adInfo.setDistrictId(adInfo.getCounty_code().substring(3,9));
                    adInfo.setCityId(adInfo.getCity_code().substring(3,7));
                    adInfo.setProvinceId(adInfo.getProvince_code().substring(3,5));
                    if (!ObjectUtil.isEmpty(formatted_address)) {
                        address = formatted_address.toString();
                        adInfo.setAddress(address);
                    }
                }
            } catch (Exception x) {
                // Failures are only printed, so the caller never sees an exception from this
                // block.
                x.printStackTrace();
            }
        }

        return adInfo;
    }

    /**
     * 詳細地址
     * @param lat 纬度
     * @param lng 经度
     * @return 地址信息
     */
    public static AdInfo getAddress_bak(String lat,String lng) {
        AdInfo adInfo=new AdInfo();
        String address = "";


        // Location is sent as lat,lng in that order with get_poi=0, and this query is not
        // URL-encoded, unlike the one in getAddress.
        String hsUrl=JINGWEI_ADDRESS_URL+ "?location="+lat+","+lng+"&key="+TENCENT_ADDRESS_KEY+"&get_poi=0";
        String s = HttpUtil.sendHttpGet(hsUrl);
        if(StringUtils.isNotEmpty(s)) {
            try {
                JSONObject jsonObject = JSONObject.parseObject(s);
                if (!ObjectUtil.isEmpty(jsonObject.get("status")) && jsonObject.getInteger("status") == 0) {
                    //文本地址 示例值：北京市海淀区彩和坊路海淀北二街
                    JSONObject result = JSONObject.parseObject(jsonObject.getString("result"));
                    Object address1 = result.get("address");
                    Object ad_info = result.get("ad_info");
                    adInfo = JsonUtil.getJsonToBean(ad_info, AdInfo.class);
                    //行政区划代码示例值：110102
                    adInfo.setDistrictId(adInfo.getAdcode());
                    adInfo.setCityId(adInfo.getAdcode().substring(0,4));
                    adInfo.setProvinceId(adInfo.getAdcode().substring(0,2));
                    if (!ObjectUtil.isEmpty(address1)) {
                        address = address1.toString();
                        adInfo.setAddress(address);
                    }
                }
            } catch (Exception x) {
                x.printStackTrace();
            }
        }

        return adInfo;
    }

    /**
     * Prints the slice used for districtId, then makes a live request with the static default URL,
     * since no Spring context runs here.
     */
    public static void main(String[] args) {

        String s="156410104";
        String substring = s.substring(3, 9);
        System.out.println(substring);
        String lat="34.752721";
        String lng="113.683515";
        AdInfo address2 = getAddress(lat, lng);
        System.out.println(address2);
    }
}
