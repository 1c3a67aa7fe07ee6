/*
 * Shared constants: request codes for activity results and permission requests, permission names,
 * an intent extra key, filename regexes for video and audio files, an empty tag value and an album
 * art size.
 */
package zalverio.farhad.mediaeditor;

public class Default
{

    /**
     * Activity result codes use the 1001 to 1005 range and permission request codes use 101 and
     * 102, so they never collide.
     */
    public static final int GALLERY_IMAGE_REQUEST_CODE = 1003;
    public static final int CAMERA_IMAGE_REQUEST_CODE = 1002;
    public static final int CAMERA_IMAGE_CROP_CODE = 1004;
    public static final int AUDIO_BROWSE_REQUEST_CODE = 1001;
    public static final int GALLERY_IMAGE_CROP_CODE = 1005;
    public static final int WRITE_PERMISSION_REQUEST_CODE = 101;
    public static final int CAMERA_PERMISSION_REQUEST_CODE = 102;

    public static final String CAMERA_PERMISSION = "android.permission.CAMERA";
    public static final String STORAGE_WRITE_PERMISSION = "android.permission.WRITE_EXTERNAL_STORAGE";

    public static final String IS_VIDEO_KEY = "is_video_key";
    /**
     * Matches a whole path with at least one character before the final dot and a listed
     * extension. Case is ignored from (?i) onward. Extensions such as ogg, 3gp and webm appear in
     * both patterns, so a file can match both.
     */
    public static final String VIDEO_PATTERN = "(.+(\\.(?i)(webm|mkv|flv|vob|ogv|ogg|drc|gif|gifv|mng|avi|mov|qt|wmv|yuv|rm|rmvb|asf|amv|mp4|m4p|m4v|mpg|mp2|mpeg|mpe|mpv|m2v|svi|3gp|3g2|mxf|roq|nsv|f4v|f4p|f4a|f4b))$)";
    public static final String AUDIO_PATTERN = "(.+(\\.(?i)(3gp|aa|aac|aax|act|aiff|amr|ape|au|awb|dct|dss|dvf|flac|gsm|iklax|ivs|m4a|m4b|m4p|mmf|mp3|mpc|msv|ogg|oga|opus|ra|rm|raw|sln|tta|vox|wav|wma|wv|webm))$)";
    public static final String TAG_VALUE_CLEAR = "";
    public static final int ALBUM_ART_SIZE = 300;
}
