/*
 * Plain mutable settings holder for palette extraction: a region size, sample start and end,
 * chosen and candidate swatches, explicit colors, a filter switch, a default color and a maximum
 * color count.
 */
package unnamed;

import androidx.annotation.ColorInt;
import androidx.palette.graphics.Palette.Swatch;

import java.util.ArrayList;
import java.util.List;

public class PaletteOptions {

	public int left;
	public int right;
	public int top;
	public int width;
	public int height;

	public int getHeight() {
		return height;
	}

	public int getSampleEnd() {
		return sampleEnd;
	}

	public int getSampleStart() {
		return sampleStart;
	}

	public int getWidth() {
		return width;
	}

	public Swatch swatch;

	@ColorInt
	public int[] colors = null;
	public int sampleStart = 0;
	public int sampleEnd = 0;

	public List<Swatch> swatches = new ArrayList<>();

	public boolean filterEnabled;

	@ColorInt
	public int defaultColor;

	/**
	 * Starts at -1 until a count is set.
	 */
	public int maxColors = -1;
}
