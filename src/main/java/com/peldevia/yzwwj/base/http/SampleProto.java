/*
 * Shared WrapHttpProtocol instance, created lazily and only once on the first get() through the
 * class-holder idiom.
 */
package com.peldevia.yzwwj.base.http;

public class SampleProto extends WrapHttpProtocol {

    private static class InstanceHolder {

        private static final SampleProto sProtocol = new SampleProto();
    }

    private SampleProto() {
    }

    public static SampleProto get() {
        return InstanceHolder.sProtocol;
    }

}
