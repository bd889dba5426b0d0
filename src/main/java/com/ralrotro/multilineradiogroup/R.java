package com.ralrotro.multilineradiogroup;

public final class R {
    private R() {}

    public static final class styleable {
        public static final int[] multi_line_radio_group = { R.attr.default_button, R.attr.max_in_row, R.attr.radio_buttons };
        public static final int multi_line_radio_group_default_button = 0;
        public static final int multi_line_radio_group_max_in_row = 1;
        public static final int multi_line_radio_group_radio_buttons = 2;

        private styleable() {}
    }

    public static final class layout {

        public static final int radio_button = 2131492951;
        public static final int table_layout = 2131492958;
        public static final int table_row = 2131492959;

        private layout() {}
    }

    public static final class id {
        public static final int multi_line_radio_group_default_radio_button = 2131296470;
        public static final int multi_line_radio_group_default_table_layout = 2131296471;
        public static final int multi_line_radio_group_default_table_row = 2131296472;

        private id() {}

    }

    public static final class dimen {
        public static final int radio_button_text_size = 2131165405;

        private dimen() {}
    }

    public static final class attr {
        public static final int default_button = 2130968800;
        public static final int max_in_row = 2130969055;
        public static final int radio_buttons = 2130969104;

        private attr() { }
    }
}
