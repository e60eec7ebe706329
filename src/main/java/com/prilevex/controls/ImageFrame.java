package com.prilevex.controls;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

/** An ImageBox that can clip its picture to a shape. */
public class ImageFrame extends ImageBox {
	public enum Shape {
		Circle
	}

	private Shape shape;
	private final Path clip = new Path();

	public ImageFrame(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setShape(Shape shape) {
		this.shape = shape;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (shape == Shape.Circle) {
			clip.reset();
			clip.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
			canvas.save();
			canvas.clipPath(clip);
			super.onDraw(canvas);
			canvas.restore();
		} else {
			super.onDraw(canvas);
		}
	}
}
