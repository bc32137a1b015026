/*
 * Keeps a 256-cell Position, draws it as a 9-column by 10-row grid and turns key and pointer input
 * into moves. handleInput moves a cursor and calls computeMove, which first picks a piece of the
 * side to move as the source and then tries a move from it to the next chosen cell; selectAt
 * applies a move given as two cell ordinals. A move that is made sets moving and selectedCell.
 * While moving is set, paint draws from boardSnapshot and handleInput ignores all input. Every
 * pixel position derives from cellSize, boardX and boardY, which layout sets, and the static
 * flipBoard mirrors both the drawing and the cursor lookup.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameBoard {
    /**
     * Live game position; squares is indexed 0..255, and only cells for which Position.inBoard is
     * true are drawn.
     */
    private Position board;
    /**
     * Cursor column 0..8 and row 0..9 in screen orientation; adding 3 to each gives the file and
     * rank passed to Position.square, and flipBoard then mirrors the resulting cell.
     */
    private int cursorX;
    private int cursorY;
    /**
     * Cell of the piece picked as move source, or 0 when none is picked; paint outlines it only
     * while selectedCell is 0.
     */
    private int hoverCell;
    /**
     * Packed move last made by computeMove or selectAt, or 0; Position.from and Position.to
     * recover its end cells for the animation and for the from/to markers.
     */
    private int selectedCell;

    /**
     * 0 at start; 1 after selectAt; 2 after enterReview, when paint shows boardSnapshot and
     * handleInput makes no moves; 3 once isGameOver finds an end.
     */
    public volatile int phase;

    private int cellSize;
    private int screenWidth;
    private int screenHeight;
    /**
     * Top-left of the 9-by-10 cell area, centred by layout; the cell at file f and rank r starts
     * at boardX + (f - 3) * cellSize.
     */
    private int boardX;
    private int boardY;

    private SpriteSheet pieceSprites;
    private Image selectorImage;
    private Image markerImage;

    /**
     * Copy of board.squares taken by computeMove before a move and by enterReview; paint draws it
     * while a piece animates and in phase 2.
     */
    private byte[] boardSnapshot;
    /**
     * Pixel top-left of the animating piece; -1 in animX means the animation has not started, so
     * paint seeds both values from the source cell.
     */
    private int animX;
    private int animY;

    /**
     * True from a move until its animation reaches the target; handleInput returns at once while
     * it is set.
     */
    private boolean moving;
    /**
     * -999 when nothing is pending; computeMove sets 6 for a move that gives check, 4 for a
     * capture and 2 otherwise, and paint enters review once moving clears with one of these kept.
     */
    private int moveState;
    /**
     * Downward pixel shift applied to pieces, markers and pointer rows.
     */
    private int yOffset;
    /**
     * Outer frame size: 8 cell gaps across and 9 down, each plus 8 pixels.
     */
    private int boardPixelWidth;
    private int boardPixelHeight;

    /**
     * Counter 0..5 for the bobbing cursor marker, advanced once per type-1 marker draw.
     */
    private short animFrame;
    /**
     * Top-left of the grid frame; lines run from frameX + 3, which layout places on the first
     * column's centre.
     */
    private int frameX;
    private int frameY;
    /**
     * Arm length of the corner ticks; frameMargin trims the frame rectangles.
     */
    private int markerSize;
    private int frameMargin;

    /**
     * [from, to] cells of the last attempted move stored as bytes, so cells above 127 become
     * negative; reset to null when the attempt is rejected.
     */
    public byte[] pendingMove;
    /**
     * When true, every drawn cell and the cursor cell pass through Position.flip, so the board is
     * shown mirrored.
     */
    public static boolean flipBoard;
    /**
     * Chooses which animation paint runs: true, set by selectAt, slides the piece to its target;
     * false holds it on its source cell.
     */
    public static boolean userMoved;
    /**
     * Set by isGameOver only on mate or on a repetition whose score is below -9800; an end through
     * quietMoves leaves it false.
     */
    public static boolean gameOver;

    /**
     * Starts from startLayouts[0] with the cursor on column 0, row 9 and no move pending; the
     * static flags are reset here as well, so creating a board clears them for every instance.
     */
    public GameBoard() {
        this.yOffset = 7;
        this.frameMargin = 0;
        this.pendingMove = null;
        this.moveState = -999;
        this.moving = false;
        userMoved = false;
        flipBoard = false;
        gameOver = false;
        this.animY = -1;
        this.animX = -1;
        this.cursorX = 0;
        this.cursorY = 9;
        this.boardSnapshot = new byte[256];
        this.animFrame = 0;
        this.board = new Position();
        this.phase = 0;
        this.board.setup(Position.startLayouts[0]);

        // The marker image is loaded only here; layout reloads just the piece sprites and the
        // selector image.
        ResourcePack.open("/img.av");
        this.markerImage = ResourcePack.loadImage("p");
        ResourcePack.close();

        this.layout();
    }

    /**
     * Sizes the board from the canvas, loads sprites matching that size and centres the grid. With
     * scale 1, a 240-wide canvas whose usable height is 280 gives min(26, 28) = 26, which meets 26
     * * scale, so cells are 26 pixels, tiles 22 and the sheet "p1" is used; a 176-wide canvas
     * gives 19, which falls to 13-pixel cells, 12-pixel tiles and the sheet "p3".
     */
    public final void layout() {
        String spriteName;
        int cellRows;
        int spriteTile;
        ResourcePack.open("/img.av");

        this.screenWidth = main.canvas.width;
        // 30 pixels plus the soft-key bar are kept free below the board.
        this.screenHeight = main.canvas.height - SoftKeys.height - 30;
        // Nine columns and ten rows must both fit, so the smaller per-axis quotient wins.
        this.cellSize = Math.min(this.screenWidth / 9, this.screenHeight / 10);

        if (this.cellSize >= 26 * Screen.scale) {
            cellRows = 1;
            this.cellSize = 26 * Screen.scale;
            spriteTile = 22;
            this.markerSize = 6;
            this.frameMargin = 2;
        } else {
            // Below the large size: with scale 1 cells snap to 13 pixels, otherwise the computed
            // size is kept.
            this.markerSize = 4;
            int prefix = 3;
            if (Screen.scale == 1) {
                this.cellSize = 13;
            }

            spriteTile = 12;
            this.frameMargin = 0;
            cellRows = prefix;
        }

        // Scale 2 always uses the single-row sheets with 20-pixel tiles, overriding both branches
        // above.
        if (Screen.scale == 2) {
            spriteTile = 20;
            cellRows = 1;
        }

        // Distance between the outermost lines is 8 and 9 cell gaps, each plus 8 pixels; 26-pixel
        // cells give 216 by 242.
        this.boardPixelWidth = (this.cellSize << 3) + 8;
        this.boardPixelHeight = this.cellSize * 9 + 8;
        switch (cellRows) {
            case 1:
                spriteName = "p1";
                break;
            case 2:
                spriteName = "p2";
                break;
            case 3:
                spriteName = "p3";
                break;
            default:
                spriteName = "p";
        }

        this.pieceSprites = SpriteSheet.load(spriteName, spriteTile * Screen.scale, spriteTile * Screen.scale);
        String suffix;
        switch (cellRows) {
            case 1:
                suffix = "s1";
                break;
            case 2:
                suffix = "s2";
                break;
            case 3:
                suffix = "s3";
                break;
            default:
                suffix = "s";
        }

        // The selector image is drawn over the moving piece; like the sprites, it is loaded before
        // the pack is closed below.
        this.selectorImage = ResourcePack.loadImage(suffix);
        ResourcePack.close();

        int boardWidthPx = this.cellSize * 9;
        int boardHeightPx = this.cellSize * 10;
        // Centres the cells; a 240 by 280 area with 26-pixel cells gives boardX = (240 - 234) / 2
        // = 3 and boardY = (280 - 260) / 2 = 10.
        this.boardX = (this.screenWidth - boardWidthPx) / 2;
        this.boardY = (this.screenHeight - boardHeightPx) / 2;
        // Grid lines pass through cell centres, so the frame begins half a cell in, shifted so the
        // first line at frameX + 3 lands on the first column's centre.
        this.frameX = this.boardX + (this.cellSize / 2) - 3;
        this.frameY = this.boardY + (this.cellSize / 2) + 3;
    }

    /**
     * In phase 0, enters review when the side to move does not match the orientation: side 0 with
     * flipBoard set, or any other side with flipBoard clear. paint calls it before every full
     * redraw.
     */
    public final void updateState() {
        if (this.phase == 0) {
            if (this.board.sideToMove == 0) {
                if (flipBoard) {
                    this.enterReview();
                    return;
                }
            } else if (!flipBoard) {
                this.enterReview();
                return;
            }
        }
    }

    /**
     * Draws one frame. While moving, it paints boardSnapshot without the source piece and then
     * that piece alone; without userMoved the piece stays on its source cell and the method
     * returns, otherwise it steps toward the target and returns until it arrives. When not moving,
     * or on arrival, it redraws the whole board from the live position or, in phase 2, from the
     * snapshot, then the move markers and the cursor.
     */
    public final void paint(Graphics ctx) {
        int i;
        byte piece;
        int sprite;
        if (this.moving) {
            if (!userMoved) {
                int origin = Position.from(this.selectedCell);
                int visualFrom = origin;
                if (flipBoard) {
                    visualFrom = Position.flip(origin);
                }

                // Centre of the source cell; file and rank start at 3 in the 256-cell array, hence
                // the subtraction.
                int px = this.boardX + (Position.fileOf(visualFrom) - 3) * this.cellSize + (this.cellSize / 2);
                int py = this.boardY + (Position.rankOf(visualFrom) - 3) * this.cellSize + (this.cellSize / 2);

                // Every other snapshot piece is drawn first so the moving one ends up on top.
                // Values 9..15 map to sprites 0..6 and values above 16 to sprites from 7 up, so 17
                // gives 7.
                for (i = 0; i < 256; ++i) {
                    if (Position.inBoard(i) && i != origin && (piece = this.boardSnapshot[i]) > 0) {
                        if (piece > 8 && piece < 16) {
                            this.paintPiece(piece - 9, i, ctx);
                        }

                        if (piece > 16) {
                            this.paintPiece(piece - 10, i, ctx);
                        }
                    }
                }

                // Same value-to-sprite mapping for the piece on the source cell.
                if ((sprite = this.boardSnapshot[origin]) > 0) {
                    if (sprite > 8 && sprite < 16) {
                        sprite -= 9;
                    }

                    if (sprite > 16) {
                        sprite -= 10;
                    }
                }

                this.pieceSprites.drawAnchored(sprite, px + 1, py + 1 + this.yOffset, 0, 3, ctx);
                return;
            } else {
                int origin = Position.from(this.selectedCell);
                int dest = Position.to(this.selectedCell);
                int visualFrom = origin;
                if (flipBoard) {
                    visualFrom = Position.flip(origin);
                }

                // The animation works in top-left pixel corners, not centres, from the source cell
                // to the target cell.
                int sx = this.boardX + (Position.fileOf(visualFrom) - 3) * this.cellSize;
                int sy = this.boardY + (Position.rankOf(visualFrom) - 3) * this.cellSize;
                int to = dest;
                if (flipBoard) {
                    to = Position.flip(dest);
                }

                int tx = this.boardX + (Position.fileOf(to) - 3) * this.cellSize;
                int ty = this.boardY + (Position.rankOf(to) - 3) * this.cellSize;
                // First frame of this move: start from the source corner.
                if (this.animX == -1) {
                    this.animX = sx;
                    this.animY = sy;
                }

                // The live board already holds the moved piece at dest, so its type is read there;
                // both value ranges fold to 0..6 here (17 gives 0), unlike the sprite mapping.
                byte pieceType = this.board.squares[dest];
                if (pieceType > 8 && pieceType < 16) {
                    pieceType -= 9;
                }

                if (pieceType > 16) {
                    pieceType -= 17;
                }

                // Each frame moves a quarter cell along each axis and snaps onto the target once
                // the next step would reach or pass it. With 26-pixel cells the step is 6, so a
                // two-cell slide of 52 pixels goes through 6, 12, ..., 48 and then snaps to 52,
                // taking nine frames.
                int step = this.cellSize / 4;
                switch (pieceType) {
                    case 0:
                    case 1:
                    case 2:
                    case 4:
                    case 5:
                    case 6:
                        // An axis whose source and target coincide is left untouched.
                        if (sx < tx) {
                            if (this.animX + step < tx) {
                                this.animX += step;
                            } else {
                                this.animX = tx;
                            }
                        } else if (sx > tx) {
                            if (this.animX - step > tx) {
                                this.animX -= step;
                            } else {
                                this.animX = tx;
                            }
                        }

                        if (sy < ty) {
                            if (this.animY + step < ty) {
                                this.animY += step;
                            } else {
                                this.animY = ty;
                            }
                        } else if (sy > ty) {
                            if (this.animY - step > ty) {
                                this.animY -= step;
                            } else {
                                this.animY = ty;
                            }
                        }
                        break;
                    case 3:
                        // L-shaped move: the longer axis advances twice as fast
                        int dx = tx - sx;
                        int dy = ty - sy;
                        if (Math.abs(dx) < Math.abs(dy)) {
                            if (sx < tx) {
                                if (this.animX + step < tx) {
                                    this.animX += step;
                                } else {
                                    this.animX = tx;
                                }
                            } else if (sx > tx) {
                                if (this.animX - step > tx) {
                                    this.animX -= step;
                                } else {
                                    this.animX = tx;
                                }
                            }

                            if (sy < ty) {
                                if (this.animY + step < ty) {
                                    this.animY += step << 1;
                                } else {
                                    this.animY = ty;
                                }
                            } else if (sy > ty) {
                                if (this.animY - step > ty) {
                                    this.animY -= step << 1;
                                } else {
                                    this.animY = ty;
                                }
                            }
                        } else {
                            if (sx < tx) {
                                if (this.animX + step < tx) {
                                    this.animX += step << 1;
                                } else {
                                    this.animX = tx;
                                }
                            } else if (sx > tx) {
                                if (this.animX - step > tx) {
                                    this.animX -= step << 1;
                                } else {
                                    this.animX = tx;
                                }
                            }

                            if (sy < ty) {
                                if (this.animY + step < ty) {
                                    this.animY += step;
                                } else {
                                    this.animY = ty;
                                }
                            } else if (sy > ty) {
                                if (this.animY - step > ty) {
                                    this.animY -= step;
                                } else {
                                    this.animY = ty;
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }

                // Same layering as in the held case: every snapshot piece but the source, then the
                // source piece at the animated corner with the selector image on top.
                for (i = 0; i < 256; ++i) {
                    if (Position.inBoard(i) && i != origin && (piece = this.boardSnapshot[i]) > 0) {
                        if (piece > 8 && piece < 16) {
                            this.paintPiece(piece - 9, i, ctx);
                        }

                        if (piece > 16) {
                            this.paintPiece(piece - 10, i, ctx);
                        }
                    }
                }

                if ((sprite = this.boardSnapshot[origin]) > 0) {
                    if (sprite > 8 && sprite < 16) {
                        sprite -= 9;
                    }

                    if (sprite > 16) {
                        sprite -= 10;
                    }
                }

                this.pieceSprites.draw(sprite, this.animX + 1, this.animY + 1 + this.yOffset, 0, ctx);
                ctx.drawImage(this.selectorImage, this.animX + 1, this.animY + 1 + this.yOffset, 0);
                boolean arrived = false;
                // On arrival the animation is reset for the next move; a pending 2, 4 or 6 is
                // kept, so the next paint that finds moving clear enters review.
                if (this.animX == tx && this.animY == ty) {
                    if (this.moveState != 2 && this.moveState != 4 && this.moveState != 6) {
                        this.moveState = -999;
                    }

                    this.animX = -1;
                    this.animY = -1;
                    this.moving = false;
                    arrived = true;
                }

                // Not there yet: skip the full redraw, so this frame shows only the snapshot and
                // the sliding piece.
                if (!arrived) {
                    return;
                }
            }
        } else if (this.moveState == 2 || this.moveState == 4 || this.moveState == 6) {
            // A move whose moveState is still 2, 4 or 6 has finished animating: switch to review
            // with a fresh snapshot, then clear the state so this runs only once.
            this.enterReview();
            this.moveState = -999;
        }

        this.updateState();

        // Full redraw: the live position normally, the frozen snapshot during review.
        for (int cellIndex = 0; cellIndex < 256; ++cellIndex) {
            if (Position.inBoard(cellIndex)) {
                byte cellState;
                if (this.phase != 2) {
                    cellState = this.board.squares[cellIndex];
                } else {
                    cellState = this.boardSnapshot[cellIndex];
                }

                if (cellState > 0) {
                    if (cellState > 8 && cellState < 16) {
                        this.paintPiece(cellState - 9, cellIndex, ctx);
                    }

                    if (cellState > 16) {
                        this.paintPiece(cellState - 10, cellIndex, ctx);
                    }
                }
            }
        }

        // Cells already marked, so the cursor check below leaves its bobbing form off them.
        int markedFrom = 0;
        int markedTo = 0;
        // After a move, its source gets the filled square (type 3) and its target the outline
        // (type 2); without one, a picked source piece gets the outline.
        if (this.selectedCell > 0) {
            markedFrom = Position.from(this.selectedCell);
            markedTo = Position.to(this.selectedCell);
            this.paintMarker(ctx, (short) 3, markedFrom);
            this.paintMarker(ctx, (short) 2, markedTo);
        } else if (this.hoverCell > 0) {
            this.paintMarker(ctx, (short) 2, this.hoverCell);
        }

        // Converts the cursor's grid position to an array cell, mirrored like the pieces.
        int cursor = Position.square(this.cursorX + 3, this.cursorY + 3);
        if (flipBoard) {
            cursor = Position.flip(cursor);
        }

        // On an unmarked cell the cursor bobs (type 1) over cells with bit 8 set when the board is
        // not flipped, and over cells with that bit clear when it is; elsewhere it is static (type
        // 0). Empty cells have the bit clear, so they bob only when flipped.
        if (cursor != markedFrom && cursor != markedTo && cursor != this.hoverCell) {
            if (flipBoard) {
                if ((this.board.squares[cursor] & 8) != 0) {
                    this.paintMarker(ctx, (short) 0, cursor);
                } else {
                    this.paintMarker(ctx, (short) 1, cursor);
                }
            } else if ((this.board.squares[cursor] & 8) == 0) {
                this.paintMarker(ctx, (short) 0, cursor);
            } else {
                this.paintMarker(ctx, (short) 1, cursor);
            }
        } else {
            this.paintMarker(ctx, (short) 0, cursor);
        }
    }

    /**
     * Draws the grid in two passes, layer 1 then layer 0, each shifted by its layer in pixels and
     * drawn in its own colour for the rectangles and lines. Each pass also marks one half of the
     * board with ticks and crossed diagonals: layer 0 the top (rows 0 to 2) and layer 1 the bottom
     * (rows 7 to 9).
     */
    public final void paintFrame(Graphics ctx) {
        // Cancels any translation left by earlier drawing, so coordinates are absolute canvas
        // pixels.
        ctx.translate(-ctx.getTranslateX(), -ctx.getTranslateY());

        for (int layer = 1; layer >= 0; --layer) {
            int bgColor;
            int shadowOffset;
            if (layer == 0) {
                bgColor = 6629892;
                shadowOffset = 1;
            } else {
                bgColor = 13399567;
                shadowOffset = 0;
            }

            ctx.setColor(bgColor);
            ctx.drawRect(this.frameX + layer, this.frameY + layer, this.boardPixelWidth - this.frameMargin,
                    this.boardPixelHeight - this.frameMargin);
            ctx.drawRect(this.frameX + 1 + layer, this.frameY + 1 + layer,
                    this.boardPixelWidth - 1 - this.frameMargin - shadowOffset,
                    this.boardPixelHeight - 1 - this.frameMargin - shadowOffset);
            ctx.fillRect(this.frameX + 3 + layer, this.frameY + 3 + (4 * this.cellSize), 1, this.cellSize);
            ctx.fillRect(this.frameX + 3 + layer + 8 * this.cellSize, this.frameY + 3 + (4 * this.cellSize), 1,
                    this.cellSize);

            // row 0 draws the upper half and row 1 the lower half, 5 cells further down: 9
            // verticals 4 cells long and 5 horizontals each.
            for (int row = 0; row < 2; ++row) {
                int col;
                for (col = 0; col < 9; ++col) {
                    ctx.fillRect(this.frameX + 3 + layer + col * this.cellSize,
                            this.frameY + 3 + layer + row * 5 * this.cellSize, 1, this.cellSize << 2);
                }

                for (col = 0; col < 5; ++col) {
                    ctx.fillRect(this.frameX + 3 + layer,
                            this.frameY + 3 + layer + col * this.cellSize + row * 5 * this.cellSize,
                            this.boardPixelWidth - 5 - this.frameMargin, 1);
                }
            }

            // Clips to the inside of the outer frame, so ticks on the edge columns lose their
            // outer half.
            ctx.setClip(this.frameX + 3, this.frameY, this.boardPixelWidth - 6, this.boardPixelHeight);

            int row;
            for (row = 0; row < 5; ++row) {
                this.paintCursor(ctx, this.frameX + 3 + (row << 1) * this.cellSize,
                        this.frameY + 3 + this.cellSize * 3 + layer * 3 * this.cellSize);
            }

            // Restores the clip to the full canvas. The dot, diagonals and ticks from here on use
            // the colour paintCursor last set, its layer-0 colour, on both passes.
            ctx.setClip(0, 0, main.canvas.width, main.canvas.height);
            // A 3 by 3 dot where the diagonals cross: column 4, row 1 or 8.
            ctx.fillRect(this.frameX + 2 + 4 * this.cellSize, this.frameY + 2 + this.cellSize + layer * 7 * this.cellSize,
                    3, 3);
            ctx.drawLine(this.frameX + 3 + 3 * this.cellSize, this.frameY + 3 + layer * 7 * this.cellSize,
                    this.frameX + 3 + 5 * this.cellSize,
                    this.frameY + 3 + 2 * this.cellSize + layer * 7 * this.cellSize);
            ctx.drawLine(this.frameX + 3 + 3 * this.cellSize,
                    this.frameY + 3 + 2 * this.cellSize + layer * 7 * this.cellSize,
                    this.frameX + 3 + 5 * this.cellSize, this.frameY + 3 + layer * 7 * this.cellSize);
            this.paintCursor(ctx, this.frameX + 3 + this.cellSize,
                    this.frameY + 3 + (this.cellSize << 1) + layer * 5 * this.cellSize);
            this.paintCursor(ctx, this.frameX + 3 + this.cellSize + 6 * this.cellSize,
                    this.frameY + 3 + (this.cellSize << 1) + layer * 5 * this.cellSize);
        }
    }

    /**
     * Draws four L-shaped corner ticks around (x, y): the corners sit at x ± 2 and y ± 2, each arm
     * is markerSize long, and a 3-pixel gap runs through the centre. Layer 1 is drawn one pixel
     * down and right in a second colour, then layer 0 on top of it.
     */
    private void paintCursor(Graphics ctx, int x, int y) {
        for (int layer = 1; layer >= 0; --layer) {
            if (layer == 0) {
                ctx.setColor(6629892);
            } else {
                ctx.setColor(13399567);
            }

            for (int i = 0; i < 2; ++i) {
                for (int j = 0; j < 2; ++j) {
                    ctx.fillRect(x - 1 - this.markerSize + (this.markerSize + 3) * i + layer,
                            y - 2 + (j << 2) + layer, this.markerSize, 1);
                    ctx.fillRect(x - 2 + (i << 2) + layer,
                            y - 1 - this.markerSize + (this.markerSize + 3) * j + layer, 1, this.markerSize);
                }
            }
        }
    }

    /**
     * Acts on the cell under the cursor. A piece of the side to move becomes the new source and
     * clears the last-move markers. Any other cell is a target: the move from hoverCell is tried
     * and, if Position accepts it, made and animated; otherwise the rejection message is shown and
     * pendingMove is cleared.
     */
    private void computeMove() {
        int wideCursorX = this.cursorX + 3;
        int boardCursorY = this.cursorY + 3;
        int cell = Position.square(wideCursorX, boardCursorY);
        if (flipBoard) {
            cell = Position.flip(cell);
        }

        if ((this.board.squares[cell] & Position.sideMask(this.board.sideToMove)) != 0) {
            this.selectedCell = 0;
            this.hoverCell = cell;
        } else {
            this.pendingMove = new byte[2];
            this.pendingMove[0] = (byte) this.hoverCell;
            this.pendingMove[1] = (byte) cell;
            // With no source picked (hoverCell 0), this block is skipped and the move is rejected.
            if (this.hoverCell > 0) {
                int move = Position.move(this.hoverCell, cell);
                boolean moved = false;
                if (this.board.isPseudoLegal(move)) {
                    // Read before makeMove changes the board, to tell whether this is a capture.
                    byte targetPiece = this.board.squares[Position.to(move)];
                    // The snapshot is taken before the move so the animation can paint the
                    // pre-move pieces.
                    System.arraycopy(this.board.squares, 0, this.boardSnapshot, 0, 256);
                    // makeMove can still refuse a pseudo-legal move; the message is then shown and
                    // moving stays false.
                    if (this.board.makeMove(move)) {
                        if (targetPiece > 0) {
                            this.board.onCapture();
                        }

                        moved = true;
                        this.moving = true;
                        // Check outranks capture, so a capture that gives check gets 6.
                        this.moveState = (this.board.inCheck()) ? 6 : ((targetPiece > 0) ? 4 : 2);
                        if (this.moveState == 6) {
                            GameScreen.showMessage("Chi\u1ebfu t\u01b0\u1edbng", 65, -1);
                        }

                        this.hoverCell = 0;
                        this.selectedCell = move;
                    } else {
                        GameScreen.showMessage("N\u01b0\u1edbc n\u00e0y kh\u00f4ng \u0111i \u0111\u01b0\u1ee3c", 65, -1);
                    }
                }

                if (moved) {
                    return;
                }
            }

            // Reached when no source is picked, when the move is not pseudo-legal or when makeMove
            // refuses it.
            GameScreen.showMessage("N\u01b0\u1edbc n\u00e0y kh\u00f4ng \u0111i \u0111\u01b0\u1ee3c", 65, -1);
            this.pendingMove = null;
        }
    }

    /**
     * Type 0 draws the marker image near the cell centre, type 1 the same image bobbing, type 2 a
     * double outline around the cell and type 3 a filled square half a cell wide in its middle.
     * Anchor 20 is Graphics.TOP | Graphics.LEFT.
     */
    private void paintMarker(Graphics ctx, short type, int cell) {
        int indicatorX = cell;
        if (flipBoard) {
            indicatorX = Position.flip(indicatorX);
        }

        int px = this.boardX + (Position.fileOf(indicatorX) - 3) * this.cellSize;
        int py = this.boardY + (Position.rankOf(indicatorX) - 3) * this.cellSize;

        switch (type) {
            case 0:
                ctx.drawImage(this.markerImage, px + this.cellSize / 2 - 3, py + this.cellSize / 2 + this.yOffset, 20);
                return;
            case 1:
                // Frames 0..2 draw at rest and frames 3..5 three pixels lower, so the bob repeats
                // every 6 draws.
                this.animFrame = (short) ((this.animFrame + 1) % 6);
                if (this.animFrame < 3) {
                    ctx.drawImage(this.markerImage, px + this.cellSize / 2 - 3, py + this.cellSize / 2 + this.yOffset, 20);
                } else {
                    ctx.drawImage(this.markerImage, px + this.cellSize / 2 - 3, py + this.cellSize / 2 + 3 + this.yOffset, 20);
                }
                return;
            case 2:
                ctx.setColor(14811136);
                ctx.drawRect(px, py + this.yOffset, this.cellSize, this.cellSize);
                ctx.drawRect(px + 1, py + 1 + this.yOffset, this.cellSize - 2, this.cellSize - 2);
                return;
            case 3:
                ctx.setColor(6629892);
                ctx.fillRect(px + this.cellSize / 4, py + this.cellSize / 4 + this.yOffset, this.cellSize / 2, this.cellSize / 2);
        }
    }

    /**
     * Draws sprite number piece centred on the cell; only with 18-pixel cells is the one-pixel
     * nudge right and down left out.
     */
    private void paintPiece(int piece, int cell, Graphics ctx) {
        int drawCell = cell;

        if (flipBoard) {
            drawCell = Position.flip(drawCell);
        }

        int x = this.boardX + (Position.fileOf(drawCell) - 3) * this.cellSize + this.cellSize / 2;
        int y = this.boardY + (Position.rankOf(drawCell) - 3) * this.cellSize + this.cellSize / 2;
        if (this.cellSize == 18) {
            this.pieceSprites.drawAnchored(piece, x, y + this.yOffset, 0, 3, ctx);
        } else {
            this.pieceSprites.drawAnchored(piece, x + 1, y + 1 + this.yOffset, 0, 3, ctx);
        }
    }

    /**
     * Checks for mate, then for a positive repetition() result, then for quietMoves at exactly
     * 100; each of these ends the game with phase 3, but only mate, or a repetition whose
     * repetitionScore is below -9800, sets the static gameOver.
     */
    public final boolean isGameOver() {
        if (this.board.isMated()) {
            gameOver = true;
            this.phase = 3;
            return true;
        } else {
            int winner = this.board.repetition();
            if (winner > 0) {
                if (this.board.repetitionScore(winner) < -9800) {
                    gameOver = true;
                }

                this.phase = 3;
                return true;
            } else if (this.board.quietMoves == 100) {
                this.phase = 3;
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Freezes the position for review in phase 2 unless the game has ended, in which case
     * isGameOver has already set phase 3 and no snapshot is taken.
     */
    private void enterReview() {
        if (this.isGameOver()) {
            return;
        }
        this.phase = 2;
        System.arraycopy(this.board.squares, 0, this.boardSnapshot, 0, 256);
    }

    /**
     * Applies a move given as two cell ordinals without the checks computeMove makes, and sets
     * userMoved so paint slides the piece to its target.
     */
    public final void selectAt(int cellOrdinal, int pieceOrdinal) {
        // Cells may arrive as signed bytes, as in pendingMove, so negatives are restored: cell 200
        // stored as -56 gives -56 + 256 = 200.
        if (cellOrdinal < 0) {
            cellOrdinal += 256;
        }

        if (pieceOrdinal < 0) {
            pieceOrdinal += 256;
        }

        int move = Position.move(cellOrdinal, pieceOrdinal);
        byte targetPiece = this.board.squares[Position.to(move)];
        this.board.makeMove(move);
        if (targetPiece > 0) {
            this.board.onCapture();
        }

        // The check message is decided from the live board after the move.
        if (this.board.inCheck()) {
            GameScreen.showMessage("Chi\u1ebfu t\u01b0\u1edbng", 65, -1);
        }

        // selectedCell drives both the animation endpoints and the from/to markers; phase 1 keeps
        // updateState from entering review.
        this.selectedCell = move;
        this.phase = 1;
        if (this.phase == 3) {
            this.animY = 0;
        }

        this.moving = true;
        userMoved = true;
    }

    /**
     * Polls keys and the pointer once per call and does nothing while a move animates. Key 5
     * confirms the cursor cell, and keys 2, 8, 4 and 6 move the cursor up, down, left and right;
     * confirming runs before the cursor moves in the same call.
     */
    public final void handleInput() {
        int dx = 0;
        int dy = 0;

        if (this.moving) {
            return;
        }

        if (this.phase != 2 && main.canvas.keys[5]) {
            this.computeMove();
        }

        if (main.canvas.keys[2]) {
            dy = -1;
        }

        if (main.canvas.keys[8]) {
            dy = 1;
        }

        if (main.canvas.keys[4]) {
            dx = -1;
        }

        if (main.canvas.keys[6]) {
            dx = 1;
        }

        // Adding 9 or 10 keeps the left operand non-negative, since Java's % keeps the sign of the
        // dividend; from column 0 going left gives (0 - 1 + 9) % 9 = 8, and from row 9 going down
        // gives 0.
        this.cursorX = (this.cursorX + dx + 9) % 9;
        this.cursorY = (this.cursorY + dy + 10) % 10;

        // Taps count only when no dialog is open and the menu is hidden.
        if (main.canvas.pointerPressed && main.canvas.dialog == null && !main.canvas.menu.visible) {
            int left;
            int right;
            // The hit area reaches half a cell past the board, plus a margin of 8 pixels on
            // screens wider than 200 or 4 otherwise.
            if (main.canvas.width > 200) {
                left = 8;
                right = 8;
            } else {
                left = 4;
                right = 4;
            }

            if (main.canvas.pointerIn(this.boardX - this.cellSize / 2,
                    this.boardY + left + this.yOffset - this.cellSize / 2,
                    this.boardPixelWidth + right + this.cellSize,
                    this.boardPixelHeight + 10 + this.cellSize)) {
                // Division truncates toward zero, so a tap in the half-cell margin to the left of
                // or above the first cell still maps to 0.
                int touchedX = (main.canvas.pointerX - this.boardX) / this.cellSize;
                int touchedY = (main.canvas.pointerY - this.boardY - this.yOffset) / this.cellSize;
                this.cursorX = touchedX;
                this.cursorY = touchedY;
                // Outside review, a tap moves the cursor and confirms in one step, then triggers
                // the screen's feedback.
                if (this.phase != 2) {
                    this.computeMove();
                    GameScreen.instance.feedback.trigger();
                }
            }
        }
    }
}
