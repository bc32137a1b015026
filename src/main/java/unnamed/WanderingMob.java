/*
 * Mob that wanders the farm grid. Placement methods pick target points on 24-pixel cells relative
 * to FarmScreen.origin, moveTowards sets per-axis speed unless the step is blocked, and findTarget
 * picks a random spot of its spot type. Each update refreshes the animation frame and runs an
 * occasional timed animation that overrides frame and yOffset. In status 2 it also grows a ring
 * effect, and only then does it hand off to Mob's update; paint draws Mob first and the ring on
 * top.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class WanderingMob extends Mob {

    public WanderingMob(int id, byte level) {
        super(id, level);
        phase = 0;
        spotType = 1;
        typeId = 7;
        // blink is created with -10 as its first argument, matching the -10 that update checks in
        // blink.x to treat the ring position as unset.
        blink = new ActionRequest(-10, 0, MathUtil.random(8));
    }

    public final void update() {
        if (status == 2) {
            // The ring re-anchors beside the mob, 3 to the right when direction is 0 and 3 to the
            // left otherwise, whenever its size is back at 6 or its x is still -10.
            if (blink.size == 6 || blink.x == -10) {
                blink.x = x + (direction == 0 ? 3 : -3);
                blink.y = y + 2;
            }

            // Size cycles up to 17 and wraps to 6; paint draws it only below 16, so each cycle
            // leaves a short gap.
            blink.size++;
            if (blink.size > 17) {
                blink.size = 6;
            }
        }

        frame = DataStore.getAnimation(animationId).frames[state][frameIndex];
        // On an idle mob (state 0, timer done), a random(100) result of 2 starts the eight-step
        // animation.
        if (MathUtil.random(100) == 2 && stunTimer <= 0 && state == 0) {
            stunTimer = 8;
        }

        int k;
        if (stunTimer > 0) {
            // Frame is k + 2: timers 8, 7, 6 give frame 2, timers 5, 4, 3 give frame 3, and timers
            // 2, 1 give frame 4.
            k = 2 - stunTimer / 3;
            frame = (byte) (k + 4 - 2);
            --stunTimer;
            // Over the eight steps yOffset goes -6, -7, -8, -9, -8, -7, -6, -5, then 0 once the
            // timer ends.
            yOffset = (byte) stunTimer;
            if (yOffset >= 4) {
                yOffset = (byte) (4 - stunTimer % 4);
            }

            yOffset += 5;
            yOffset = (byte) (-yOffset);
        } else {
            yOffset = 0;
        }
        super.update();
    }

    public final void paint(Graphics g) {
        super.paint(g);
        // The ring is centred on blink, with width size and height half of it, all scaled by
        // Actor.scale, in the colour for World.colorIndex.
        if (status == 2 && blink.size < 16) {
            g.setColor(Palette.colors[World.colorIndex]);
            g.drawRoundRect((this.blink.x - blink.size / 2) * Actor.scale, (this.blink.y - blink.size / 4) * Actor.scale, blink.size * Actor.scale, blink.size / 2 * Actor.scale, blink.size * Actor.scale, blink.size * Actor.scale);
        }

    }

    public final void placeRandom() {
        target = new ActionRequest();
        ActionRequest o = target;
        // Column comes from random(columns - 1) and row from random(3), each 24 pixels, with a
        // 12-pixel row offset; target, base and current position all get the same point.
        int xx = FarmScreen.origin.x + MathUtil.random(FarmScreen.columns - 1) * 24;
        o.x = xx;
        baseX = xx;
        x = xx;
        int yy = FarmScreen.origin.y + 12 + MathUtil.random(3) * 24;
        o.y = yy;
        baseY = yy;
        y = yy;
    }

    public final void placeNearPlayer() {

        // Unlike placeRandom, this sets only target, with a 30-pixel x offset and columns - 2 for
        // the random column, leaving position and base unchanged.
        ActionRequest o = new ActionRequest(FarmScreen.origin.x + 30 + MathUtil.random(FarmScreen.columns - 2) * 24, FarmScreen.origin.y + 12 + MathUtil.random(3) * 24);
        target = o;
    }

    public final void placeAround(ActionRequest point) {
        // Offsets each axis of the given point by random(20) minus 10.
        ActionRequest o = new ActionRequest(point.x - 10 + MathUtil.random(20), point.y - 10 + MathUtil.random(20));
        target = o;
    }

    /**
     * Returns true and zeroes both speeds when the mob should not move: state -1, any state other
     * than 0 or 1, or a blocked cell at base plus the offsets. State is set to 1 before the
     * blocked check; otherwise each non-zero axis gets plus or minus speed by the offset's sign, a
     * zero axis keeps its previous speed, and it returns false.
     */
    public final boolean moveTowards(int targetX, int targetY) {

        if (state == -1) {
            speedX = 0;
            speedY = 0;
            return true;
        }
        if (state == 0 || state == 1) {
            state = 1;
        } else {
            speedX = 0;
            speedY = 0;
            return true;
        }

        if (!World.isBlocked(baseX + targetX, baseY + targetY)) {
            if (targetX != 0) {
                if (targetX > 0) {
                    speedX = speed;
                } else {
                    speedX = -speed;
                }
            }

            if (targetY != 0) {
                if (targetY > 0) {
                    speedY = speed;
                } else {
                    speedY = -speed;
                }
            }

            return false;
        } else {
            speedX = 0;
            speedY = 0;
            return true;
        }
    }

    /**
     * Picks one random element of the spot list for spotType (1 from the constructor) and returns
     * it only if its cell is not blocked and occupantId is 0, otherwise null.
     */
    public final Spot findTarget() {
        Spot targetSpot = (Spot) FarmScreen.spotLists[spotType].elementAt(MathUtil.random(FarmScreen.spotLists[spotType].size()));
        return !World.isBlocked(targetSpot.x, targetSpot.y) && targetSpot.occupantId == 0 ? targetSpot : null;
    }

    private ActionRequest blink;
    /**
     * Remaining steps of the timed animation in update; 0 means idle.
     */
    private byte stunTimer = 0;
    public static int SPEED = 5;
}
