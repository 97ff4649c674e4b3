package com.belvitec.innotechgamesdk.util;

import com.belvitec.innotechgamesdk.constants.ConstantsValues;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class ParamsUtils {

    /** Adds the logged-in user's uid and token; nothing while no one is logged in. */
    public static void setUserParams(Map<String, String> maps) {
        if (ConstantsValues.userModel != null) {
            maps.put("uid", ConstantsValues.userModel.getUid() + "");
            maps.put("token", ConstantsValues.userModel.getToken());
        }
    }

    /** A request's form: the common bundle as JSON, the user's uid and token, then name and value pairs. */
    public static Map<String, String> getParams(Object common, String... pairs) {
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("common", new Gson().toJson(common));
        setUserParams(maps);
        for (int i = 0; i < pairs.length; i += 2) {
            maps.put(pairs[i], pairs[i + 1]);
        }
        return maps;
    }
}
