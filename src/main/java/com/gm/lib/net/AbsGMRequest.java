/*
 * Base for one request: subclasses give the URL and parameters, and may override the reply class,
 * JSON body and cache mode; GMNetRequest reads these and stores the derived cache key back through
 * setKey.
 */
package com.gm.lib.net;

import com.gm.lib.cache.CacheMode;
import com.gm.lib.data.SettingPreference;
import com.gm.lib.model.ResultModel;

import org.json.JSONObject;

public abstract class AbsGMRequest {

    public abstract String getUrl();

    public abstract ReqParams getRequestParams();

    public JSONObject getJsonObject(){
        return null;
    }

    public Class getJsonCls(){
        return ResultModel.class;
    }

    public CacheMode getCacheMode() {
        return CacheMode.NO_CACHE;
    }

    /**
     * 缓存用到的key
     */
    private String key;

    public String getKey() {
        return key;
    }

    /**
     * 设置缓存的key
     *
     * @param _key
     */
    public void setKey(String _key) {
        key = _key;
    }

    /**
     * Set once at class initialization from SettingPreference; later changes there are not seen
     * unless this field is reassigned.
     */
    public static String BaseUrl = SettingPreference.getInstance().getBaseUrl();

}
