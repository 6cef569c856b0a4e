package com.jalnenor.base;

public final class R {
    private R() {
    }

    public final static class style {
        public static final int ActivityAnimFade = 2131951616; // 0x7f130000

        public static final int customDialog = 2131952785; // 0x7f130491

        private style() {
        }
    }

    public final static class id {
        public static final int ivBack = 2131362382;

        public static final int ivRightIcon = 2131362388;

        public static final int ivRightSecIcon = 2131362389;

        public static final int layoutTitleBarx = 2131362478;

        public static final int tvRight = 2131362952;

        public static final int tvTitle = 2131362955;

        private id() {
        }
    }

    public final static class anim {
        public static final int action_left_enter = 2130771980; // 0x7f01000c

        public static final int action_left_exit = 2130771981; // 0x7f01000d

        public static final int action_rigth_enter = 2130771982; // 0x7f01000e

        public static final int action_rigth_exit = 2130771983; // 0x7f01000f

        public static final int alpha_in_sku = 2130771993; // 0x7f010019

        private anim() {
        }
    }

    public final static class layout {
        public static final int base_custrom_toast = 2131558493; // 0x7f0d005d

        public static final int layout_titlex = 2131558602; // 0x7f0d00ca

        private layout() {
        }
    }

    public final static class drawable {
        public static final int ic_back = 2131231070; // 0x7f08015e

        private drawable() {
        }
    }
}
