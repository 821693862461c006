package com.fenvinix.legenddimond.cn;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int gh_closebutton=0x7f020000;
        public static final int icon=0x7f020001;
    }
    public static final class layout {
        public static final int main=0x7f030000;
    }
    public static final class raw {
        public static final int addtimestart=0x7f040000;
        public static final int broken=0x7f040001;
        public static final int count=0x7f040002;
        public static final int cover=0x7f040003;
        public static final int curse=0x7f040004;
        public static final int cursetime=0x7f040005;
        public static final int dragon=0x7f040006;
        public static final int end=0x7f040007;
        public static final int error=0x7f040008;
        public static final int gameplay=0x7f040009;
        public static final int gametitle=0x7f04000a;
        public static final int logo=0x7f04000b;
        public static final int map=0x7f04000c;
        public static final int penline0=0x7f04000d;
        public static final int penline1=0x7f04000e;
        public static final int penline2=0x7f04000f;
        public static final int penline3=0x7f040010;
        public static final int penline4=0x7f040011;
        public static final int phoenix=0x7f040012;
        public static final int pushbutton=0x7f040013;
        public static final int result=0x7f040014;
        public static final int rowcol=0x7f040015;
        public static final int starpanel=0x7f040016;
        public static final int stone=0x7f040017;
        public static final int tokendrop=0x7f040018;
        public static final int totorise=0x7f040019;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
    }
}
