/*
 * Draws a four-character image captcha on a 200x80 bitmap and remembers the drawn text so that
 * user input can be compared against it later. createBitmap first picks a fresh code from the
 * character table. It then draws each character in its own horizontal slot with a random colour,
 * weight, skew and height, and overlays three random lines. The single shared instance holds the
 * code, so getCode reflects only the most recent createBitmap call made by any caller.
 */
package com.ralmelin.carowner.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * 图形验证码：createBitmap 画出一个新的随机码，getCode 返回最近一次画出的码（区分大小写）。
 */
public class CodeUtils {

    private static final char[] CHARS = {
            '2', '3', '4', '5', '6', '7', '8', '9',
            'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j', 'k', 'm', 'n', 'p', 'q', 'r', 's', 't',
            'u', 'v', 'w', 'x', 'y', 'z',
            'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'J', 'K', 'L', 'M', 'N', 'P', 'Q', 'R', 'S', 'T',
            'U', 'V', 'W', 'X', 'Y', 'Z'
    };

    private static final int CODE_LENGTH = 4;
    private static final int LINE_NUMBER = 3;
    private static final int WIDTH = 200;
    private static final int HEIGHT = 80;
    private static final int FONT_SIZE = 50;
    private static final int PADDING_LEFT = 20;
    private static final int PADDING_LEFT_RANDOM = 15;
    private static final int PADDING_TOP = 55;
    private static final int PADDING_TOP_RANDOM = 15;

    private static CodeUtils instance;

    private final Random random = new Random();
    /**
     * Shared by every caller of the singleton; each createBitmap overwrites it.
     */
    private String code;

    public static synchronized CodeUtils getInstance() {
        if (instance == null) {
            instance = new CodeUtils();
        }
        return instance;
    }

    private CodeUtils() {
    }

    /**
     * 生成新的验证码并画成图片
     */
    public Bitmap createBitmap() {
        // The code is replaced before drawing, so getCode always matches the image just returned.
        code = createCode();
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(0xEE, 0xEE, 0xEE));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(FONT_SIZE);
        int left = 0;
        for (int i = 0; i < code.length(); i++) {
            paint.setColor(randomColor());
            paint.setFakeBoldText(random.nextBoolean());
            // Skew is one of -0.5 to 0.5 in steps of 0.1.
            paint.setTextSkewX((random.nextInt(11) - 5) / 10f);
            // Each character gets a 50px slot (200 / 4) and a random offset of 0 to 24 inside it
            // (50 - 25); the third character starts between 100 and 124.
            left = i * WIDTH / code.length() + random.nextInt(WIDTH / code.length() - FONT_SIZE / 2);
            // The baseline falls between 48 and 62 (55 - 7 plus 0 to 14).
            int top = PADDING_TOP - PADDING_TOP_RANDOM / 2 + random.nextInt(PADDING_TOP_RANDOM);
            canvas.drawText(String.valueOf(code.charAt(i)), left, top, paint);
            left += FONT_SIZE / 2;
        }
        // Bold and skew are reset so the noise lines are drawn plain.
        paint.setFakeBoldText(false);
        paint.setTextSkewX(0);
        paint.setStrokeWidth(2);
        for (int i = 0; i < LINE_NUMBER; i++) {
            paint.setColor(randomColor());
            canvas.drawLine(random.nextInt(WIDTH), random.nextInt(HEIGHT),
                    random.nextInt(WIDTH), random.nextInt(HEIGHT), paint);
        }
        return bitmap;
    }

    /**
     * 最近一次生成的验证码；还没有生成过时为 null
     */
    public String getCode() {
        return code;
    }

    private String createCode() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < CODE_LENGTH; i++) {
            builder.append(CHARS[random.nextInt(CHARS.length)]);
        }
        return builder.toString();
    }

    private int randomColor() {
        // Each channel stays below 160, so text and lines stay darker than the #EEEEEE background.
        return Color.rgb(random.nextInt(160), random.nextInt(160), random.nextInt(160));
    }
}
