package cn.com.jalnenor.neutal;

/**
 * Wrapper class for accessing generated resource values.
 */
public final class R {
  private R() {}

  public static final class anim {
    private anim() {}

    public static final int slide_in_left = 2130772056;
    public static final int slide_in_right = 2130772057;
  }

  public static final class id {
    private id() {}

    public static final int device_fragment = 2131362151;
    public static final int flash_img = 2131362293;
    public static final int iv_bg_dev = 2131362398;
    public static final int iv_bg_mine = 2131362399;
    public static final int iv_device = 2131362407;
    public static final int iv_mine = 2131362435;
    public static final int ll_device = 2131362517;
    public static final int ll_mine = 2131362523;
    public static final int ming_fragment = 2131362588;
    public static final int tv_device = 2131362985;
    public static final int tv_mine = 2131363013;
  }

  public static final class layout {
    private layout() {}

    public static final int activity_main = 2131558469;
    public static final int activity_splash = 2131558480;
  }

  public static final class string {
    private string() {}

    public static final int app_name = 2131886155;
  }

  public static final class xml {
    private xml() {}

    public static final int provider_paths = 2132082691;
  }
}
