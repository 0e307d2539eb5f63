/*
 * Tracks the text and bitmap stickers placed over an image, including which sticker of each kind
 * is current, and renders the finished composition to a bitmap. addTextSticker creates a text
 * sticker from the parent's half width and half height, wires its delete, edit, select and
 * bring-to-front events to the list and current-sticker fields, and makes it current. exportImage
 * first calls setUsing(false) on the current stickers and on listed stickers whose c() or y()
 * check is true. It then draws the root view, crops the target view's rectangle, scales it down
 * when needed and hands the result to BitmapSaver.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.huantansheng.easyphotos.models.sticker.entity.TextStickerData;
import com.huantansheng.easyphotos.models.sticker.view.BitmapSticker;
import com.huantansheng.easyphotos.models.sticker.view.EditFragment;
import com.huantansheng.easyphotos.models.sticker.view.TextSticker;

import java.util.ArrayList;
import java.util.List;

public class StickerManager {
    public List<BitmapSticker> bitmapStickers;
    public List<TextSticker> textStickers;

    public TextSticker currentTextSticker;
    public BitmapSticker currentBitmapSticker;

    /**
     * Static, so one list is shared by every StickerManager instance.
     */
    public static final ArrayList<TextStickerData> textStickerDataList = new ArrayList<>();

    public StickerManager() {
        this.bitmapStickers = new ArrayList<>();
        this.textStickers = new ArrayList<>();
    }

    public void addTextSticker(Context context, FragmentManager fragmentManager, String text, ViewGroup parentView) {
        // Only the last text sticker in the list is checked, and it gets o() when its d field is
        // false.
        if (this.textStickers.size() > 0) {
            if (!(this.textStickers.get(this.textStickers.size() - 1)).d) {
                this.textStickers.get(this.textStickers.size() - 1).o();
            }
        }
        TextSticker sticker = new TextSticker(context, text, parentView.getWidth() / 2, parentView.getHeight() / 2);
        sticker.setOnStickerClickListener(new StickerActionListener() {
            @Override
            public void onDelete() {
                // Removes the sticker from textStickers only; nothing here detaches its view from
                // parentView.
                textStickers.remove(sticker);
            }

            @Override
            public void onEdit() {
                EditFragment.b3(fragmentManager, sticker);
            }

            @Override
            public void onSelect() {
                // The current sticker switches only when one is already set and differs; while
                // currentTextSticker is null, selecting does not make this sticker current.
                if (currentTextSticker != null && currentTextSticker != sticker) {
                    currentTextSticker.setUsing(false);
                    currentTextSticker = sticker;
                }
            }

            @Override
            public void onBringToFront() {
                // Remove followed by add moves the sticker to the end of the list, which is the
                // entry addTextSticker checks on the next add.
                textStickers.remove(sticker);
                textStickers.add(sticker);
            }
        });
        if (this.currentBitmapSticker != null) {
            this.currentBitmapSticker.setUsing(false);
        }
        parentView.addView(sticker);
        currentTextSticker = sticker;
        this.textStickers.add(sticker);
    }

    public void exportImage(Activity activity, ViewGroup root, View view, int exportWidth, int exportHeight, String fileName, String fileType, boolean isSave, ExportCallback callback) {
        if (this.currentBitmapSticker != null && this.currentBitmapSticker.c()) {
            this.currentBitmapSticker.setUsing(false);
        }
        if (this.currentTextSticker != null && this.currentTextSticker.y()) {
            this.currentTextSticker.setUsing(false);
        }
        for (BitmapSticker bs : this.bitmapStickers) {
            if (bs.c()) {
                bs.setUsing(false);
            }
        }
        for (TextSticker is : this.textStickers) {
            if (is.y()) {
                is.setUsing(false);
            }
        }
        // The whole root is drawn at width × height × 4 bytes; for example, a 1080×1920 root takes
        // about 8.3 MB before cropping.
        Bitmap rootBitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(rootBitmap);
        root.draw(canvas);
        // getLeft and getTop are relative to view's parent, so the crop lines up only when that
        // parent sits at root's origin; the rectangle must fit inside rootBitmap or createBitmap
        // throws IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(rootBitmap, view.getLeft(), view.getTop(), view.getWidth(), view.getHeight());
        BitmapUtils.recycle(rootBitmap);
        // When either side exceeds its limit, the crop is scaled to exactly exportWidth ×
        // exportHeight without keeping the aspect ratio: a 2000×1000 view with limits 1000×1000
        // becomes 1000×1000. Views within both limits keep their size.
        if (view.getWidth() > exportWidth || view.getHeight() > exportHeight) {
            Bitmap tempBit = Bitmap.createScaledBitmap(bitmap, exportWidth, exportHeight, true);
            BitmapUtils.recycle(bitmap);
            bitmap = tempBit;
        }
        BitmapSaver.save(activity, fileName, fileType, bitmap, isSave, callback);
    }
}
