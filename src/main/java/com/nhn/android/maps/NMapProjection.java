/*
 * Converts between screen pixels, world points in NGPoint and geographic NGeoPoint values for a
 * map, and relies on the host passed to the constructor for the viewport, the zoom and the geo
 * conversions. Screen y grows downward and world y grows upward, so each conversion flips y
 * against the height stored in c.b. When the factor b is not 1, world units are multiplied by b on
 * the way to the screen and divided by b on the way back. Matrix d holds an extra gesture
 * transform applied by toPixels, and its inverse e is applied first by fromPixels. The scratch
 * fields f and g are shared by several methods, and g is also the lock in the transform setup and
 * in c(int,int).
 */
package com.nhn.android.maps;

import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

import com.nhn.android.maps.maplib.NGPoint;
import com.nhn.android.maps.maplib.NGeoPoint;
import com.nhn.android.maps.opt.A;
import com.nhn.android.maps.opt.aH;
import com.nhn.android.maps.opt.aJ;
import com.nhn.android.maps.opt.aW;
import com.nhn.android.maps.opt.aY;
import com.nhn.android.maps.opt.am;
import com.nhn.android.maps.opt.o;
import com.nhn.android.maps.opt.s;

public class NMapProjection {
    /**
     * Scaling factor between world units and screen pixels; isProjectionScaled tests it against
     * 1.0.
     */
    private float b = 1.0F;
    private final aY c = new aY();
    /**
     * Forward transform built by a(Matrix, ...); e holds its inverse, and c() resets both to
     * identity.
     */
    private final Matrix d = new Matrix();
    private final Matrix e = new Matrix();
    private final aH a;
    /**
     * Scratch buffers reused across calls, so each call overwrites the values left by the previous
     * one.
     */
    private final float[] f = new float[2];
    private final Point g = new Point();

    protected NMapProjection(aH host) {
        this.a = host;
        this.c();
    }

    /**
     * Maps g through d in place and truncates toward zero, so a mapped (10.7, 3.2) becomes (10,
     * 3).
     */
    private void d() {
        this.f[0] = (float)this.g.x;
        this.f[1] = (float)this.g.y;
        this.d.mapPoints(this.f);
        this.g.x = (int)this.f[0];
        this.g.y = (int)this.f[1];
    }

    /**
     * Projects the start point and a second point at the same latitude whose longitude am.a
     * derives from the distance, converts both to screen positions at the given zoom, then passes
     * the absolute x and y pixel gaps to A.a.
     */
    protected float a(NGeoPoint from, float meters, int zoom) {
        NGPoint p1 = am.a(from);
        aW ps1 = new aW(zoom, p1.px, p1.py);
        ps1 = am.a(ps1, (aW)null);
        NGPoint s1 = this.c(am.a(ps1));
        double lng = am.a(from.longitude, from.latitude, meters);
        NGPoint p2 = am.a(new NGeoPoint(lng, from.latitude));
        // Reuses the ps1 object for the second point instead of allocating a new one.
        ps1.a(zoom, p2.px, p2.py);
        NGPoint s2 = this.c(am.a(am.a(ps1, (aW)null)));
        return A.a(Math.abs(s1.px - s2.px), Math.abs(s1.py - s2.py));
    }

    /**
     * Converts a world point to screen at the host's zoom w(); d is applied only when transform is
     * true, and a null result gets a new Point.
     */
    protected Point a(NGPoint location, Point result, boolean transform) {
        NGPoint screenPoint = this.c(am.a(this.a.w(), location.px, location.py));
        this.g.x = screenPoint.px;
        this.g.y = screenPoint.py;
        if(transform) {
            this.d();
        }

        if(result == null) {
            result = new Point();
        }

        result.x = this.g.x;
        result.y = this.g.y;
        return result;
    }

    /**
     * The third argument is passed on as the switch for applying d, as in the NGPoint overload.
     */
    public Point a(NGeoPoint geoPoint, Point result, boolean isWorldPoint) {
        return this.a(am.a(geoPoint), result, isWorldPoint);
    }

    /**
     * Works in place: with b = 2, px 300 becomes 150. The argument is changed and returned.
     */
    protected NGPoint a(NGPoint location) {
        if(this.isProjectionScaled()) {
            location.px = (int)((float)location.px / this.b);
            location.py = (int)((float)location.py / this.b);
        }

        return location;
    }

    /**
     * The second corner lies lower on screen and so has the smaller world y, which becomes the
     * origin y; the height ll.py - ur.py therefore stays positive.
     */
    public aJ a(aJ geoBounds) {
        NGPoint ll = this.fromPixelsInUtmk(geoBounds.a.px, geoBounds.a.py);
        NGPoint ur = this.fromPixelsInUtmk(geoBounds.a.px + geoBounds.b.a, geoBounds.a.py + geoBounds.b.b);
        aJ result = new aJ();
        result.a.px = ll.px;
        result.a.py = ur.py;
        result.b.a = ur.px - ll.px;
        result.b.b = ll.py - ur.py;
        return result;
    }

    /**
     * Moves the view's bounds relative to the viewport, then flips y into screen space. Only the
     * scaled branch fills result. Example: height 800, b 2, offset y 100 and height 50 give
     * pBottom 200, sHeight 100 and pTop 800 - 300 = 500.
     */
    public aJ a(o view, aJ intermediate, RectF result) {
        aJ viewPort = this.a.c();
        aJ bounds = view.r();
        intermediate.a.px = bounds.a.px - viewPort.a.px;
        intermediate.a.py = bounds.a.py - viewPort.a.py;
        intermediate.b.a = bounds.b.a;
        intermediate.b.b = bounds.b.b;
        if(this.isProjectionScaled()) {
            float pLeft = (float)intermediate.a.px * this.b;
            float pBottom = (float)intermediate.a.py * this.b;
            float sWidth = (float)intermediate.b.a * this.b;
            float sHeight = (float)intermediate.b.b * this.b;
            // Only the origin is rounded; the sizes are truncated by the int casts below.
            pLeft = (float)Math.round(pLeft);
            pBottom = (float)Math.round(pBottom);
            float pTop = (float)this.c.b - (pBottom + sHeight);
            intermediate.a.px = (int)pLeft;
            intermediate.a.py = (int)pTop;
            intermediate.b.a = (int)sWidth;
            intermediate.b.b = (int)sHeight;
            result.left = pLeft;
            result.top = pTop;
            result.right = pLeft + sWidth;
            result.bottom = pTop + sHeight;
        } else {
            intermediate.a.py = this.c.b - (intermediate.a.py + intermediate.b.b);
        }

        return intermediate;
    }

    /**
     * Returns the stored object itself, so a caller that changes it also changes the size used by
     * every conversion.
     */
    public aY a() {
        return this.c;
    }

    /**
     * Keeps the full pixel size in c but gives the host the size divided by b; with b 2, 1080x1920
     * becomes 540x960.
     */
    protected void a(int width, int height) {
        this.c.a(width, height);
        if(this.isProjectionScaled()) {
            width = (int)((float)width / this.b);
            height = (int)((float)height / this.b);
        }

        this.a.a(width, height);
    }

    /**
     * d is reset before toPixels, so the pivot's screen point is found without the previous
     * transform. The pivot is then moved to the origin, scaled and placed at pivotX, pivotY, and
     * the caller's transform, after being shifted by the remaining offset, is appended.
     */
    public void a(Matrix transform, float scale, NGeoPoint pivotLocation, float pivotX, float pivotY) {
        this.d.reset();
        float tx;
        float ty;
        synchronized(this.g) {
            this.toPixels(pivotLocation, this.g);
            this.d.postTranslate((float)(-this.g.x), (float)(-this.g.y));
            this.d.postScale(scale, scale);
            this.d.postTranslate(pivotX, pivotY);
            // Example: pivot on screen at (200,300) and pivotX, pivotY at (150,250) give tx 50 and
            // ty 50.
            tx = (float)this.g.x - pivotX;
            ty = (float)this.g.y - pivotY;
        }

        // The caller's matrix is changed here as well as read.
        transform.postTranslate(tx, ty);
        this.d.postConcat(transform);
        if(!this.d.invert(this.e)) {
            Log.e("NMapProjection", "Setting singular matrix " + this.d);
        }

    }

    protected void a(boolean hdEnabled) {
        // Only acts when the flag s.c is set.
        if(s.c) {
            this.a.e().a(hdEnabled);
        }

    }

    /**
     * Inverse of c(NGPoint). Unscaled, with height 800 and viewport origin (1000,2000), screen
     * (10,50) becomes world (1010, 2750).
     */
    protected NGPoint b(int x, int y) {
        aJ bounds = this.a.c();
        NGPoint rslt = new NGPoint(x, y);
        if(this.isProjectionScaled()) {
            rslt.px = bounds.a.px + (int)((float)x / this.b);
            rslt.py = bounds.a.py + (int)((float)(this.c.b - y) / this.b);
        } else {
            rslt.px = bounds.a.px + x;
            rslt.py = bounds.a.py + (this.c.b - y);
        }

        return rslt;
    }

    protected void b() {
        // Skips the call until both stored dimensions are positive, so the host never receives a
        // zero size from here.
        if(this.c.a > 0 && this.c.b > 0) {
            this.a(this.c.a, this.c.b);
        }

    }

    /**
     * Scales the point down in place before handing it to the host.
     */
    protected void b(NGPoint location) {
        NGPoint pt = this.a(location);
        this.a.a(pt);
    }

    /**
     * Undoes the gesture transform through e under the g lock, then converts to world coordinates.
     */
    protected NGPoint c(int x, int y) {
        synchronized(this.g) {
            this.f[0] = (float)x;
            this.f[1] = (float)y;
            this.e.mapPoints(this.f);
            x = (int)this.f[0];
            y = (int)this.f[1];
        }

        return this.b(x, y);
    }

    /**
     * World to screen in place. Unscaled, with height 800 and origin (1000,2000), world
     * (1010,2750) becomes (10,50).
     */
    protected NGPoint c(NGPoint location) {
        aJ viewport = this.a.c();
        if(this.isProjectionScaled()) {
            location.px = (int)((float)(location.px - viewport.a.px) * this.b);
            location.py = this.c.b - (int)((float)(location.py - viewport.a.py) * this.b);
        } else {
            location.px -= viewport.a.px;
            location.py = this.c.b - (location.py - viewport.a.py);
        }

        return location;
    }

    public void c() {
        this.d.reset();
        this.e.reset();
    }

    public NGeoPoint fromPixels(int x, int y) {
        NGPoint worldPoint = this.c(x, y);
        return this.a.c(worldPoint);
    }

    public NGPoint fromPixelsInUtmk(int x, int y) {
        NGPoint worldPoint = this.c(x, y);
        return this.a.b(worldPoint);
    }

    /**
     * Top-left minus bottom-right latitude, in E6 units, from the untransformed view corners.
     */
    public int getLatitudeSpan() {
        NGeoPoint from = this.fromPixels(0, 0);
        NGeoPoint to = this.fromPixels(this.c.a, this.c.b);
        return from.getLatitudeE6() - to.getLatitudeE6();
    }

    public int getLongitudeSpan() {
        NGeoPoint from = this.fromPixels(0, 0);
        NGeoPoint to = this.fromPixels(this.c.a, this.c.b);
        return to.getLongitudeE6() - from.getLongitudeE6();
    }

    public Rect getScreenBoundsE6() {
        Rect result = new Rect();
        aJ viewport = this.a.c();
        NGPoint intermediate = new NGPoint();
        intermediate.px = viewport.a.px;
        intermediate.py = viewport.a.py + viewport.b.b;
        NGeoPoint p1 = this.a.c(intermediate);
        result.left = p1.getLongitudeE6();
        result.top = p1.getLatitudeE6();
        intermediate.px = viewport.a.px + viewport.b.a;
        intermediate.py = viewport.a.py;
        NGeoPoint p2 = this.a.c(intermediate);
        result.right = p2.getLongitudeE6();
        result.bottom = p2.getLatitudeE6();
        return result;
    }

    /**
     * Uses the square root so the area changes by the scale: scale 4 doubles each half-side around
     * the viewport centre.
     */
    public Rect getScreenBoundsE6(double scale) {
        Rect result = new Rect();
        aJ mvp = this.a.c();
        NGPoint vp = new NGPoint();
        vp.px = mvp.a.px + mvp.b.a / 2;
        vp.py = mvp.a.py + mvp.b.b / 2;
        scale = Math.sqrt(scale);
        NGPoint intermediate = new NGPoint();
        intermediate.px = vp.px - (int)((vp.px - mvp.a.px) * scale);
        intermediate.py = vp.py + (int)((mvp.a.py + mvp.b.b - vp.py) * scale);
        NGeoPoint p1 = this.a.c(intermediate);
        result.left = p1.getLongitudeE6();
        result.top = p1.getLatitudeE6();
        intermediate.px = vp.px + (int)((mvp.a.px + mvp.b.a - vp.px) * scale);
        intermediate.py = vp.py - (int)(scale * (vp.py - mvp.a.py));
        NGeoPoint p2 = this.a.c(intermediate);
        result.right = p2.getLongitudeE6();
        result.bottom = p2.getLatitudeE6();
        return result;
    }

    public aJ getScreenBoundsInUtmk() {
        NGPoint ll = this.fromPixelsInUtmk(0, 0);
        NGPoint ur = this.fromPixelsInUtmk(this.c.a, this.c.b);
        aJ result = new aJ();
        result.a.px = ll.px;
        result.a.py = ur.py;
        result.b.a = ur.px - ll.px;
        result.b.b = ll.py - ur.py;
        return result;
    }

    public aY getScreenBoundsSpan() {
        NGeoPoint ll = this.fromPixels(0, 0);
        NGeoPoint ur = this.fromPixels(this.c.a, this.c.b);
        aY result = new aY();
        result.a = ur.getLongitudeE6() - ll.getLongitudeE6();
        result.b = ll.getLatitudeE6() - ur.getLatitudeE6();
        return result;
    }

    public aJ getViewPort() {
        return this.a.c();
    }

    public boolean isMapHD() {
        return s.c?this.a.e().c():false;
    }

    public boolean isProjectionScaled() {
        return !A.a(this.b, 1.0F);
    }

    /**
     * Uses the host's location q() and zoom w(); mapRadius through d then includes any gesture
     * scale.
     */
    public float metersToPixels(float meters) {
        NGeoPoint location = this.a.q();
        return this.d.mapRadius(this.a(location, meters, this.a.w()));
    }

    public float metersToPixels(NGeoPoint location, float meters) {
        return this.d.mapRadius(this.a(location, meters, this.a.w()));
    }

    /**
     * Returns false and does nothing when the factor is unchanged. The host's v() runs only when
     * am.b accepts the new scaled state, and HD is switched off once the projection is unscaled.
     */
    public boolean setScalingFactor(float scalingFactor) {
        if(!A.a(scalingFactor, this.b)) {
            this.b = scalingFactor;
            if(am.b(this.isProjectionScaled())) {
                this.a.v();
            }

            if(s.c && this.isMapHD() && !this.isProjectionScaled()) {
                this.a(false);
            }

            return true;
        } else {
            return false;
        }
    }

    public Rect toBoundsUTMK(Rect source, Rect result) {
        if(result == null) {
            result = new Rect();
        }

        // NGeoPoint takes longitude first, so left and right are read as longitudes and top and
        // bottom as latitudes.
        NGeoPoint geoPoint = new NGeoPoint(source.left, source.top);
        NGPoint transformedPoint = am.a(geoPoint);
        result.left = transformedPoint.px;
        result.top = transformedPoint.py;
        geoPoint.set(source.right, source.bottom);
        transformedPoint = am.a(geoPoint);
        result.right = transformedPoint.px;
        result.bottom = transformedPoint.py;
        return result;
    }

    /**
     * Both toPixels overloads always apply d.
     */
    public Point toPixels(NGPoint location, Point result) {
        return this.a(location, result, true);
    }

    public Point toPixels(NGeoPoint geoPoint, Point result) {
        return this.a(am.a(geoPoint), result, true);
    }

    /**
     * Multiplies by b in place, the reverse of a(NGPoint); with b 2, 150 becomes 300.
     */
    public NGPoint toSizeInScreen(NGPoint location) {
        if(this.isProjectionScaled()) {
            location.px = (int)((float)location.px * this.b);
            location.py = (int)((float)location.py * this.b);
        }

        return location;
    }
}
