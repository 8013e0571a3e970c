// Stand-in for the blur helper (image.blur.effect): blurs by scaling down and up, tints with a colour.
package image.blur.effect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.ViewGroup;
import android.widget.ImageView;

public class BlurEffect {

    public static Composer with(Context context) {
        return new Composer(context);
    }

    static Bitmap blur(Bitmap source, int radius, int color) {
        int factor = Math.max(2, radius);
        Bitmap small = Bitmap.createScaledBitmap(source, Math.max(1, source.getWidth() / factor),
                Math.max(1, source.getHeight() / factor), true);
        Bitmap blurred = Bitmap.createScaledBitmap(small, source.getWidth(), source.getHeight(), true)
                .copy(Bitmap.Config.ARGB_8888, true);
        new Canvas(blurred).drawColor(color);
        return blurred;
    }

    public static class Composer {

        private final Context context;
        private int radius = 25;
        private int color;

        Composer(Context context) {
            this.context = context;
        }

        public Composer radius(int radius) {
            this.radius = radius;
            return this;
        }

        public Composer color(int color) {
            this.color = color;
            return this;
        }

        public Composer async() {
            return this;
        }

        public void onto(ViewGroup target) {
            if (target.getWidth() == 0 || target.getHeight() == 0) {
                return;
            }
            Bitmap shot = Bitmap.createBitmap(target.getWidth(), target.getHeight(), Bitmap.Config.ARGB_8888);
            target.draw(new Canvas(shot));
            ImageView overlay = new ImageView(context);
            overlay.setImageBitmap(blur(shot, radius, color));
            target.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }

        public BitmapComposer from(Bitmap bitmap) {
            return new BitmapComposer(bitmap, this);
        }
    }

    public static class BitmapComposer {

        private final Bitmap bitmap;
        private final Composer composer;

        BitmapComposer(Bitmap bitmap, Composer composer) {
            this.bitmap = bitmap;
            this.composer = composer;
        }

        public void into(ImageView target) {
            target.setImageBitmap(blur(bitmap, composer.radius, composer.color));
        }
    }
}
