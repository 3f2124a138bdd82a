/*
 * Turns a request object into a form query string by reflection, and builds a digest signature
 * from a sorted map. toQueryString reads each declared field through its public getter and joins
 * URL-encoded name=value pairs with "&". sign joins the pairs of a SortedMap unencoded, in
 * ascending key order, then appends a fixed key, upper-cases the text and passes it to
 * DensityUtil.digest. Both methods return null on failure.
 */
package com.velbetix.app.android.bll.net;

import android.content.Context;

import com.google.gson.Gson;
import com.velbetix.app.android.tool.DensityUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.SortedMap;

/**
 * 编码请求参数，编码后的数据可直接转换成的URL参数
 */
public class RequestEncoder {
    public Context context;

    public RequestEncoder(Context context) {
        this.context = context;
    }

    /**
     * 获取属性值
     */
    private Object invokeGetter(String fieldName, Object target) {
        Object val = null;
        try {
            // For a field "carId" the getter looked up is "getCarId"; a missing getter or one that
            // throws leaves the value null, and so do boolean getters named "isX".
            String getter = "get" + fieldName.substring(0, 1).toUpperCase()
                    + fieldName.substring(1);
            Method method = target.getClass().getMethod(getter);
            val = method.invoke(target);
        } catch (Exception e) {
        }
        return val;
    }

    /**
     * 将数据转换成URL参数字符转
     *
     * @param requestObject 请求数据对象
     * @return 转换成url参数的字符串
     */
    public String toQueryString(Object requestObject) {
        Gson gson = new Gson();
        gson.toJson(requestObject);
        try {
            Map<String, Object> objectMap = new HashMap<String, Object>();
            //获取其对象的属性  
            Field[] fields = requestObject.getClass().getDeclaredFields();
            for (Field item : fields) {
                item.setAccessible(true);
                String name = item.getName();
                Object value = invokeGetter(name, requestObject);
                objectMap.put(name, value);
            }
            // Pairs follow HashMap iteration order, so their order in the string is not fixed.
            Iterator iterator = objectMap.entrySet().iterator();
            // 构造参数字符串
            String queryString = "";
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                // Values are URL-encoded as UTF-8, and a null value becomes the text "null".
                queryString += (String) entry.getKey() + "="
                        + URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8") + "&";
            }
            // Drops the trailing "&": "a=1&b=2&" becomes "a=1&b=2". With no fields lastIndexOf
            // gives -1, substring throws, and the method returns null.
            queryString = queryString.substring(0, queryString.lastIndexOf("&"));
            return queryString;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取数据签名
     *
     * @param param 参数列表
     * @return 数据签名
     */
    public String sign(SortedMap<String, String> param) {
        try {
            // 构造参数字符串
            Iterator<Map.Entry<String, String>> iterator = param.entrySet()
                    .iterator();
            String queryString = "";
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                // Unlike toQueryString, values are not URL-encoded here.
                queryString += entry.getKey() + "=" + entry.getValue() + "&";
            }
            // An empty map throws here in the same way, so sign returns null.
            queryString = queryString.substring(0, queryString.lastIndexOf("&"));
            // The whole string, key included, is upper-cased before hashing, so "a=x&b=y" and
            // "A=X&B=Y" give the same signature.
            return DensityUtil.digest(
                    (queryString + "YOUR_APP_SIGN_KEY")
                            .toUpperCase());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
