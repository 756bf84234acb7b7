/*
 * Runs a full-screen arcade game in which a small figure jumps up through moving gaps in eight
 * stacked floors while dodging cars. startGame resets the game state and starts a thread whose run
 * loop calls update about every 80 ms and then repaints; update applies held keys, moves gaps and
 * cars, checks hits and gravity, and paint draws the result off screen. Gaps are stored as single
 * positions along all eight floors laid end to end, so one value gives both the floor and the x.
 * Key callbacks only record lastKey and jumpRequested, which update consumes on the game thread.
 * Once lives run out or level 10 is reached, a short countdown passes before the listener gets the
 * score and a captured frame.
 */
import com.nokia.mid.ui.FullCanvas;

import java.util.Random;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * State is shared by the key callbacks, paint and the game thread; update is synchronized on this
 * canvas, the same monitor run waits on.
 */
public class GameCanvas extends FullCanvas implements Runnable{
	private Display display = null;
	private GameListener listener = null;
	
	private int width;
	private int height;

	private boolean running = false;
	private boolean finished = false;
	private boolean paused = false;
	/**
	 * Set by keyPressed for keys 2, 5 or 8 when not stunned, and cleared by update once the jump
	 * is handled or during the start delay.
	 */
	private boolean jumpRequested = false;
  
	/**
	 * Key code currently held, or -1 when none; update replays it every frame, so holding a
	 * direction keeps the player moving.
	 */
	private int lastKey = -1;
	private int lives = 7;
	private int score = 0;
	private int tick = 0;

	/**
	 * Gap positions along the eight floors joined end to end: the floor index is gapX/width and
	 * the x is gapX%width. Only the first gapCount entries are live.
	 */
	private int[] gapX = new int[8];
	private int gapCount = 0;
	private int gapMinX = 0;
	/**
	 * Total length of the joined floors; gap positions wrap between gapMinX and this value.
	 */
	private int gapMaxX = getWidth() * 8;
	/**
	 * Pixels per frame, shared by player steps, gap motion and car motion.
	 */
	private int speed = 2;
	/**
	 * Gap length in pixels; it is twice the 5-pixel player width, which leaves 5 pixels of slack
	 * for a jump to count.
	 */
	int gapWidth = 10;

	Random random = new Random();
	private Image idleImage;
	private Image[] livesImages = new Image[10];
	private Image[] stunImages = new Image[2];

	private Image landImage;
	private Image[] leftImages = new Image[2];
	private Image[] rightImages = new Image[2];
	private boolean leftFrame = true;
	private boolean rightFrame = true;
	private boolean gameOver = false;

	int playerX = getWidth() / 2;
	int floorY = getHeight() - 6;
	/**
	 * Rows are 8 pixels apart and the ceiling is 8 rows above the floor, so 8 successful jumps
	 * finish a level.
	 */
	int ceilingY = floorY - 64;
	int playerY = floorY;
	/**
	 * Number of updates after a jump before fall checks resume.
	 */
	int bounceTimer = 0;
	/**
	 * Number of updates during which keys are ignored and the stun sprite is shown; a failed jump,
	 * a fall or a car hit sets it to 18.
	 */
	int stunTimer = 0;
	/**
	 * Frames the landing sprite is shown; drawPlayer checks it before every other pose.
	 */
	int landTimer = 0;
	/**
	 * Set each frame by handleKeyAction and cleared once drawPlayer has shown a walking frame.
	 */
	boolean walkingLeft = false;
	boolean walkingRight = false;

	private Image scoreLabelImage;
	private Image scoreImage;
	/**
	 * Two animation frames for each of up to 8 cars, indexed by car number.
	 */
	private Image[][] carImages = new Image[8][2];
	private int[] carX = new int[8];
	private int[] carY = new int[8];
	/**
	 * Cars active this level: 0 on level 1 and one more for each level after it.
	 */
	private int carCount = 0;
	/**
	 * Which of a car's two frames is drawn next; it is toggled on every paint.
	 */
	private boolean[] carFrame = new boolean[8];
	private int level = 1;
	/**
	 * Frames the level banner stays up; input is discarded until this reaches 0.
	 */
	public int startDelay = 20;

	private boolean won = false;
	/**
	 * The thread whose run loop is live; run exits once this no longer refers to it, which is how
	 * stopGame and startGame end a loop.
	 */
	private volatile Thread gameThread = null;
	Image snapshot = null;
	/**
	 * Frame captured on the first paint after the game ends, and later passed to the listener.
	 */
	Image screenshot = null;
	/**
	 * Frames to wait after winning or losing before the listener is notified.
	 */
	int endDelay = 0;

	public GameCanvas(GameListener listener, Display display) {
		this.display = display;
		this.listener = listener;
		// Screen size is cached once here; the drawing, gap and car code all use these values.
		this.width = getWidth();
		this.height = getHeight();

		this.idleImage = makeIdleImage();

		// Lives icons are prebuilt for counts 0 through 9, so paint only indexes them by the
		// current count.
		for (int i = 0; i < 10; i++) {
			this.livesImages[i] = makeLivesImage(i);
		}

		this.stunImages[0] = makeStunLeftImage();
		this.stunImages[1] = makeStunRightImage();
		this.landImage = makeLandImage();
		this.scoreLabelImage = makeScoreLabelImage();

		// Randomization
		int n = randomInt(8);

		// Sprite pair k lands in slot (n+k)%8, and drawCars picks sprites by car index; with n=3,
		// 00/01 go to slot 3 and 70/71 wrap round to slot 2.
		try {
			rightImages[0] = Image.createImage("/right1.png");
			rightImages[1] = Image.createImage("/right2.png");
			leftImages[0] = Image.createImage("/left1.png");
			leftImages[1] = Image.createImage("/left2.png");

			carImages[n % 8][0] = Image.createImage("/00.png");
			carImages[n % 8][1] = Image.createImage("/01.png");
			n++;
			carImages[n % 8][0] = Image.createImage("/10.png");
			carImages[n % 8][1] = Image.createImage("/11.png");
			n++;
			carImages[n % 8][0] = Image.createImage("/20.png");
			carImages[n % 8][1] = Image.createImage("/21.png");
			n++;
			carImages[n % 8][0] = Image.createImage("/30.png");
			carImages[n % 8][1] = Image.createImage("/31.png");
			n++;
			carImages[n % 8][0] = Image.createImage("/40.png");
			carImages[n % 8][1] = Image.createImage("/41.png");
			n++;
			carImages[n % 8][0] = Image.createImage("/50.png");
			carImages[n % 8][1] = Image.createImage("/51.png");
			n++;
			carImages[n % 8][0] = Image.createImage("/60.png");
			carImages[n % 8][1] = Image.createImage("/61.png");
			n++;
			carImages[n % 8][0] = Image.createImage("/70.png");
			carImages[n % 8][1] = Image.createImage("/71.png");

		} catch (Exception e) {

		}

	}

	public void drawFloors(Graphics g) {
		for (int i = 0; i < 8; i++) {
			g.setColor(0x000000);
			g.drawLine(0, i * 8 + 1, width, i * 8 + 1);

		}

		g.setColor(0xffffff);
		for (int i = 0; i < gapCount; i++) {
			int p = gapX[i] / width;
			int q = gapX[i] % width;
			int z = p * 8 + 1;

			if (q + gapWidth <= width) {
				g.drawLine(q, z, q + gapWidth, z);

			} else {
				// One line-drawing op for the first part
				g.drawLine(q, z, width, z);

				// Another for the second
				if (p == 8) {
					// When the wrapped tail would land on floor index 8, below the last line, it
					// is drawn on the top line instead.
					g.drawLine(0, 1, gapWidth - (width - q), 1);

				} else {
					g.drawLine(0, z + 8, gapWidth - (width - q), z + 8);

				}

			}

		}

	}

	/**
	 * Cars on floorY are in their waiting row, so they are neither drawn here nor checked by
	 * checkCollision.
	 */
	public void drawCars(Graphics g) {
		for (int i = 0; i < carCount; i++) {
			if (carY[i] != floorY) {
				if (carFrame[i]) {
					g.drawImage(carImages[i][0], carX[i], carY[i], Graphics.TOP | Graphics.LEFT);

				} else {
					g.drawImage(carImages[i][1], carX[i], carY[i], Graphics.TOP | Graphics.LEFT);

				}

				carFrame[i] = !carFrame[i];

			}

		}

	}

	/**
	 * Picks one pose in priority order: landing, walking left, walking right, idle, then stunned.
	 * The walk flags are cleared after drawing, so a walk pose lasts only while a key keeps
	 * setting them.
	 */
	public void drawPlayer(Graphics g) {
		if (landTimer > 0) {
			g.drawImage(landImage, playerX, playerY, Graphics.TOP | Graphics.LEFT);

			// Counted down in paint rather than update, so the landing pose lasts landTimer
			// painted frames.
			landTimer--;

		} else if (walkingLeft) {
			if (leftFrame) {
				g.drawImage(leftImages[0], playerX, playerY, Graphics.TOP | Graphics.LEFT);

			} else {
				g.drawImage(leftImages[1], playerX, playerY, Graphics.TOP | Graphics.LEFT);

			}

			walkingLeft = false;
			leftFrame = !leftFrame;

		} else if (walkingRight) {
			if (rightFrame) {
				g.drawImage(rightImages[0], playerX, playerY, Graphics.TOP | Graphics.LEFT);

			} else {
				g.drawImage(rightImages[1], playerX, playerY, Graphics.TOP | Graphics.LEFT);

			}

			walkingRight = false;
			rightFrame = !rightFrame;

		} else if (stunTimer < 1) {
			g.drawImage(idleImage, playerX, playerY, Graphics.TOP | Graphics.LEFT);

		} else {
			// The stun sprite alternates between its two frames as stunTimer drops by one each
			// update.
			g.drawImage(stunImages[stunTimer % 2], playerX, playerY, Graphics.TOP | Graphics.LEFT);

		}

	}

	/**
	 * Builds the whole frame in a fresh off-screen image and then copies it to the screen. The end
	 * banners are drawn straight onto g, so the captured screenshot holds the play field without
	 * them.
	 */
	public void paint(Graphics g) {
		Image offImage = Image.createImage(width, height);
		Graphics offGraphics = offImage.getGraphics();

		// Background
		offGraphics.setColor(0xffffff);
		offGraphics.fillRect(0, 0, width, height);
		drawFloors(offGraphics);

		offGraphics.setFont(Font.getFont(Font.FACE_SYSTEM,
				Font.STYLE_PLAIN, Font.SIZE_SMALL));
		offGraphics.setColor(0x000000);

		// Score and lives
		offGraphics.drawImage(scoreImage, width, height,
				Graphics.BOTTOM | Graphics.RIGHT);
		// Skipped once lives reaches 0 at game over.
		if (lives > 0) {
			offGraphics.drawImage(livesImages[lives], 0, height,
					Graphics.BOTTOM | Graphics.LEFT);
		}
		
		// The player is drawn before the cars, so cars overlap the figure.
		drawPlayer(offGraphics);

		// Cars
		drawCars(offGraphics);

		// Status
		if (startDelay > 0) {
			// The level banner shows while startDelay counts down at the start of each level.
			offGraphics.setColor(0x000000);
			offGraphics.fillRect(5, height / 2 - 10, (width - 10), 20);
			offGraphics.setFont(Font.getFont(Font.FACE_SYSTEM,
					Font.STYLE_PLAIN, Font.SIZE_LARGE));
			offGraphics.setColor(0xffffff);
			offGraphics.drawString("Level: " + level, width / 2, height / 2 - 6,
					Graphics.HCENTER | Graphics.TOP);

		}
		
		g.drawImage(offImage, 0, 0, Graphics.TOP | Graphics.LEFT);

		if (gameOver) {
			// Only the first end frame is kept; later frames leave the capture unchanged.
			if (screenshot == null) {
				screenshot = offImage;
			}

			g.setColor(0x000000);
			g.fillRect(5, height / 2 - 10, (width - 10), 20);
			g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
					Font.SIZE_LARGE));
			g.setColor(0xffffff);
			g.drawString("Game Over", width / 2, height / 2 - 6,
					Graphics.HCENTER | Graphics.TOP);

		}

		if (won) {
			if (screenshot == null) {
				screenshot = offImage;
			}

			// Congratulations
			g.setColor(0x000000);
			// This box is taller than the game-over box so it can hold two lines of text.
			g.fillRect(2, height / 2 - 10, (width - 4), 38);
			g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN,
					Font.SIZE_LARGE));
			g.setColor(0xffffff);
			g.drawString("Congratulations", width / 2, height / 2 - 6,
					Graphics.HCENTER | Graphics.TOP);
			g.drawString("Game complete", width / 2, height / 2 + 12,
					Graphics.HCENTER | Graphics.TOP);

		}

	}

	public Image getSnapshot() {
		return snapshot;

	}

	/**
	 * Makes a signed random int positive and reduces it modulo range; for example, -13 with range
	 * 8 gives 13 % 8 = 5.
	 */
	public int randomInt(int range) {
		int r = random.nextInt();

		if (r < 0) {
			r *= -1;
		}

		return r % range;

	}

	/**
	 * Resets to level 1 with no cars and two gaps, then starts a new game thread; assigning
	 * gameThread makes any earlier loop stop at its next check.
	 */
	public void startGame() {
		running = false;
		finished = false;
		paused = false;

		tick = 0;
		endDelay = 0;
		gameOver = false;

		lives = 7;
		level = 1;
		carCount = 0;
		startDelay = 20;
		score = 0;
		lastKey = -1;

		initGaps();
		spawnCars();
		// The score image has to be rebuilt whenever score changes, because paint only draws the
		// cached image.
		scoreImage = makeScoreImage();

		leftFrame = true;
		rightFrame = true;
		playerX = getWidth() / 2;
		playerY = floorY;
		bounceTimer = 0;
		stunTimer = 0;
		landTimer = 0;
		walkingLeft = false;
		walkingRight = false;
		screenshot = null;
		won = false;
		gameThread = new Thread(this);
		gameThread.start();
		
	}

	/**
	 * Clearing gameThread ends run after the pass in progress; the thread is not interrupted.
	 */
	public void stopGame() {
		gameThread = null;

	}

	/**
	 * Starts with one gap at the right end of the last floor, which moves left, and one at
	 * position 0, which moves right.
	 */
	public void initGaps() {
		gapCount = 2;

		gapX[0] = width * 8 - gapWidth;
		gapX[1] = 0;

	}

	/**
	 * Each pass updates and then repaints, and serviceRepaints blocks until painting is done, so
	 * the next update starts only after the frame has been drawn.
	 */
	public void run() {
		int delay = 80;

		// Get the current thread object
		Thread t = Thread.currentThread();

		try {
			while (t == gameThread) {
				long start = System.currentTimeMillis();

				// Update the position of the moving object to be used in
				// the next animation frame
				update();

				// Ask the system to repaint the Canvas object
				repaint();
				serviceRepaints();

				// Wait
				if (System.currentTimeMillis() - start < delay) {
					// Synchronize only when needed
					synchronized (this) {
						// wait needs this object's monitor, hence the synchronized block. It
						// pauses for up to delay ms, not for the rest of the frame.
						this.wait(delay);

					}

				}

			}

		} catch (InterruptedException e) {
			// Swallow

		}

	}

	/**
	 * Moves the player by speed for left keys 1, 4 and 7 or right keys 3, 6 and 9, then wraps
	 * horizontally; any other code only passes through the wrap check.
	 */
	public void handleKeyAction(int keyAction) {
		switch (keyAction) {
			case KEY_NUM1:
			case KEY_NUM4:
			case KEY_NUM7:
				playerX -= speed;
				walkingLeft = true;
				break;

			case KEY_NUM3:
			case KEY_NUM6:
			case KEY_NUM9:
				playerX += speed;
				walkingRight = true;
				break;

			default:
				break;

		}

		// Wrap
		if (playerX < 0) {
			// x is the left edge of a 5-pixel sprite, so width-5 is the rightmost position; with
			// width 96, -2 wraps to 91 and 93 wraps to 0.
			playerX = width - 5;

		} else if (playerX > width - 5) {
			playerX = 0;

		}

	}

	/**
	 * A jump counts only when a gap fully covers the player above. A hit scores 5 per level (15 on
	 * level 3) and lifts the player one row; a miss shows the landing pose, stuns the player and
	 * costs a life.
	 */
	public void jump() {
		if (isUnderGap()) {
			score += (5 * level);
			scoreImage = makeScoreImage();

			playerY -= 8;
			// After the jump, isOverGap tests the same row in which isUnderGap just found the gap,
			// since (y-8+5)/8 equals (y-3)/8. These 4 updates keep the player from dropping
			// straight back through it.
			bounceTimer = 4;

			if (playerY == ceilingY) {
				nextLevel();

			} else {
				// Create a new gap after this one
				addGap();
				repaint();

			}

		} else {
			landTimer = 1;
			stunTimer = 18;

			loseLife();

		}

	}

	/**
	 * Level 10 ends the game as won. Otherwise the player goes back to the floor, one more car is
	 * added, the gaps reset to two and a new start delay begins.
	 */
	public void nextLevel() {
		level++;

		if (level == 10) {
			won = true;
			endDelay = 15;

		} else {
			playerX = getWidth() / 2;
			playerY = floorY;

			// carCount reaches 8 on level 9, which matches the 8-slot car arrays.
			carCount++;

			initGaps();
			spawnCars();
			startDelay = 20;

		}

	}

	/**
	 * Reaching 0 lives sets game over and a 15-frame pause before the listener is called.
	 */
	public void loseLife() {
		lives--;

		if (lives == 0) {

			gameOver = true;
			endDelay = 15;

		}

	}

	/**
	 * Adds a gap only while fewer than 8 exist, picking random positions and retrying until one
	 * does not collide.
	 */
	public void addGap() {
		if (gapCount == 8) {
			return;

		}

		int newGapX = randomInt(gapMaxX);
		boolean collision = false;

		// A spot collides if it lies within 15 pixels of a gap along the joined floors, or at
		// exactly the same x one floor above or below.
		for (int i = 0; i < gapCount; i++) {
			// Checks every gap's x value to see if overlapping
			if ((gapX[i] - newGapX) > -15
					&& (gapX[i] - newGapX) < 15
					|| gapX[i] == newGapX + width
					|| gapX[i] == newGapX - width) {

				collision = true;
				break;

			}

		}

		if (collision) {
			// Each retry draws a new random position and adds one more level of recursion.
			addGap();

		} else {
			gapX[gapCount] = newGapX;
			gapCount++;

		}

	}

	/**
	 * Maps the player to a position on the joined floors using the row of playerY-3, and requires
	 * a gap that contains the whole 5-pixel figure; with a gap at 100, testX 100 to 105 qualifies.
	 */
	public boolean isUnderGap() {
		int testX = ((playerY - 3) / 8) * width + playerX;

		for (int i = 0; i < gapCount; i++) {
			if (gapX[i] <= testX
					&& testX + 5 <= gapX[i] + gapWidth) {

				return true;

			}

		}

		return false;

	}

	/**
	 * Looks one row lower than isUnderGap, since (playerY+5)/8 is (playerY-3)/8 plus 1, and
	 * reports a gap when the player's left edge lies strictly inside it.
	 */
	public boolean isOverGap() {
		if (playerY == floorY) {
			return false;

		}

		int testX = ((playerY + 5) / 8) * width + playerX;

		for (int i = 0; i < gapCount; i++) {
			if (testX > gapX[i]
					&& testX < gapX[i] + gapWidth) {

				return true;

			}

		}

		return false;

	}

	/**
	 * Each time the player stands over a gap, drops them one row and stuns them; landing back on
	 * floorY costs a life.
	 */
	public void fall() {
		if (isOverGap()) {
			playerY += 8;
			stunTimer = 18;

			if (playerY == floorY) {
				loseLife();

			}

		}

	}

	/**
	 * Only records input, which update then acts on in the game thread; a jump is queued only
	 * while the player is not stunned.
	 */
	public void keyPressed(int keyCode) {
		lastKey = keyCode;	
		
		// Jump requested
		if ((keyCode == KEY_NUM2 || keyCode == KEY_NUM5 || keyCode == KEY_NUM8)
				&& stunTimer < 1) {
			
			jumpRequested = true;
			
		}
		
	}

	/**
	 * Any release clears the held key, even if another key is still down.
	 */
	protected void keyReleased(int keyCode) {
		lastKey = -1;

	}

	private void moveGaps() {
		// Gaps 1-4 move right, the others move left; both wrap around
		for (int i = 0; i < gapCount; i++) {
			if (i > 0 && i < 5) {
				gapX[i] += speed;

				if (gapX[i] > gapMaxX) {
					gapX[i] = gapMinX;

				}

			} else {
				gapX[i] -= speed;

				if (gapX[i] < gapMinX) {
					gapX[i] = gapMaxX;

				}

			}

		}

	}

	/**
	 * During the start delay, input is drained. After the game ends, endDelay counts down before
	 * the listener is told and the loop is stopped. Otherwise input, movement, collisions and
	 * gravity run in that order.
	 */
	public synchronized void update() {
		// Start game delay
		if (startDelay > 0) {
			startDelay--;
			lastKey = -1;
			jumpRequested = false;

		} else if (gameOver) {
			if (endDelay <= 0) {
				// By now paint has captured screenshot, since the end state lasts 15 painted
				// frames first.
				this.listener.onGameOver(score, screenshot);
				stopGame();

			} else {
				endDelay--;

			}

		} else if (won) {
			if (endDelay <= 0) {
				this.listener.onGameOver(score, screenshot);
				stopGame();

			} else {
				endDelay--;

			}

		} else {
			// Input is ignored while the stun timer runs
			if (stunTimer < 1) {
				if (lastKey != -1) {
					handleKeyAction(lastKey);

				}

				// Perform jump
				if (jumpRequested) {
					// The jump runs after sideways movement, so it tests the player's updated x.
					jump();
					jumpRequested = false;
				}

			} else {
				stunTimer--;

			}

			// Gaps and cars move after input, and collisions are checked against their new
			// positions.
			moveGaps();
			moveCars();

			checkCollision();

			// Gravity is skipped while bounceTimer runs down after a jump.
			if (bounceTimer > 0) {
				bounceTimer--;

			} else {
				fall();

			}

		}

	}

	/**
	 * Cars drive left. A car that leaves the left edge moves up one row and restarts at the right
	 * edge; past the top row it returns to floorY, where it waits hidden for one pass.
	 */
	public void moveCars() {
		for (int i = 0; i < carCount; i++) {
			carX[i] -= speed;

			if (carX[i] < 0) {
				carY[i] -= 8;
				carX[i] = width;

				if (carY[i] == ceilingY) {
					carY[i] = floorY;

				}

			}

		}

	}

	/**
	 * A car on the player's row hits when its x falls between playerX-10 and playerX+5, exclusive;
	 * with playerX 40 that is carX 31 to 44.
	 */
	public void checkCollision() {
		for (int i = 0; i < carCount; i++) {
			// Make sure car isn't at start position
			if (carY[i] != floorY) {
				// If collision
				if (carY[i] == playerY && playerX - 10 < carX[i]
						&& carX[i] < playerX + 5) {
					stunTimer = 18;

				}

			}

		}

	}

	/**
	 * Places each active car at a random x on one of the rows above the floor, and places it again
	 * if an earlier car shares its row within 20 pixels.
	 */
	public void spawnCars() {
		for (int i = 0; i < carCount; i++) {
			carX[i] = randomInt(width);
			// randomInt(7) gives 0 to 6, so y runs from floorY-8 up to floorY-56, one row below
			// the ceiling.
			carY[i] = floorY - 8 - (8 * randomInt(7));

			for (int j = 0; j < i; j++) {
				if (carY[j] == carY[i]) {
					if ((carX[j] - 20) < carX[i] && carX[i] < (carX[j] + 20)) {
						// Place this car again
						i--;
					}

				}

			}

		}

	}

	/**
	 * Builds a 5x6 figure pixel by pixel; a drawLine with equal endpoints sets a single pixel.
	 * makeLivesImage reuses this figure too.
	 */
	public Image makeIdleImage() {
		Image image = Image.createImage(5, 6);
		Graphics g = image.getGraphics();

		g.setColor(0x000000);
		g.drawLine(2, 0, 2, 0);
		g.drawLine(0, 1, 4, 1);
		g.drawLine(0, 2, 0, 2);
		g.drawLine(2, 2, 2, 2);
		g.drawLine(4, 2, 4, 2);
		g.drawLine(1, 3, 3, 3);
		g.drawLine(1, 4, 1, 5);
		g.drawLine(3, 4, 3, 5);

		return image;

	}

	/**
	 * First of the two stun frames that drawPlayer alternates between.
	 */
	public Image makeStunLeftImage() {
		Image image = Image.createImage(5, 6);
		Graphics g = image.getGraphics();

		g.setColor(0x000000);
		g.drawLine(0, 0, 0, 0);
		g.drawLine(4, 1, 4, 1);
		g.drawLine(2, 2, 2, 5);
		g.drawLine(0, 3, 4, 3);
		g.drawLine(0, 5, 4, 5);

		return image;

	}

	/**
	 * Mirror of the left stun frame: only the two top pixels swap sides.
	 */
	public Image makeStunRightImage() {
		Image image = Image.createImage(5, 6);
		Graphics g = image.getGraphics();

		g.setColor(0x000000);
		g.drawLine(4, 0, 4, 0);
		g.drawLine(0, 1, 0, 1);
		g.drawLine(2, 2, 2, 5);
		g.drawLine(0, 3, 4, 3);
		g.drawLine(0, 5, 4, 5);

		return image;

	}

	/**
	 * 5x6 landing pose, shown for landTimer frames after a failed jump.
	 */
	public Image makeLandImage() {
		Image image = Image.createImage(5, 6);
		Graphics g = image.getGraphics();

		g.setColor(0x000000);
		g.drawLine(1, 0, 3, 0);
		g.drawLine(0, 1, 0, 1);
		g.drawLine(2, 1, 2, 1);
		g.drawLine(4, 1, 4, 1);
		g.drawLine(1, 2, 3, 2);
		g.drawLine(0, 3, 1, 3);
		g.drawLine(3, 3, 4, 3);
		
		return image;

	}

	/**
	 * Draws the score with one 5x6 digit per character at a 6-pixel stride; score 135 gives an
	 * 18x6 image with digits at x 0, 6 and 12.
	 */
	public Image makeScoreImage() {
		String s = "" + score;
		int l = s.length();
		Image image = Image.createImage(6 * l, 6);
		Graphics g = image.getGraphics();

		for (int i = 0; i < l; i++) {
			g.drawImage(
					makeDigitImage(Integer.parseInt(String.valueOf(s.charAt(i)))),
					6 * i, 0, Graphics.TOP | Graphics.LEFT);

		}

		return image;

	}

	/**
	 * 11x6 icon: the count digit, then the idle figure 6 pixels to its right.
	 */
	public Image makeLivesImage(int digit) {
		Image image = Image.createImage(11, 6);
		Graphics g = image.getGraphics();

		g.drawImage(makeDigitImage(digit), 0, 0, Graphics.TOP | Graphics.LEFT);
		g.drawImage(makeIdleImage(), 6, 0, Graphics.TOP | Graphics.LEFT);

		return image;

	}

	/**
	 * Maps 0 to 9 to a freshly drawn glyph and returns null for any other value.
	 */
	public Image makeDigitImage(int digit) {
		Image image = null;

		switch (digit) {
			case 0:
				image = makeDigit0Image();
				break;

			case 1:
				image = makeDigit1Image();
				break;

			case 2:
				image = makeDigit2Image();
				break;

			case 3:
				image = makeDigit3Image();
				break;

			case 4:
				image = makeDigit4Image();
				break;

			case 5:
				image = makeDigit5Image();
				break;

			case 6:
				image = makeDigit6Image();
				break;

			case 7:
				image = makeDigit7Image();
				break;

			case 8:
				image = makeDigit8Image();
				break;

			case 9:
				image = makeDigit9Image();
				break;

			default:
				break;

		}

		return image;

	}

	/**
	 * Each digit glyph from here on is drawn in black on a new 5x6 mutable image.
	 */
	public Image makeDigit9Image() {
		Image image = Image.createImage(5, 6);
		Graphics g = image.getGraphics();

		g.setColor(0x000000);
		g.drawLine(1, 0, 3, 0);
		g.drawLine(0, 1, 0, 1);
		g.drawLine(4, 1, 4, 1);
		g.drawLine(1, 2, 4, 2);
		g.drawLine(4, 0, 4, 5);
		
		return image;

	}

	public Image makeDigit8Image() {
		Image image = Image.createImage(5, 6);
		Graphics g = image.getGraphics();

		g.setColor(0x000000);
		g.drawLine(1, 0, 3, 0);
		g.drawLine(0, 1, 0, 1);
		g.drawLine(4, 1, 4, 1);
		g.drawLine(1, 2, 3, 2);
		g.drawLine(0, 3, 0, 4);
		g.drawLine(4, 3, 4, 4);
		g.drawLine(1, 5, 3, 5);
		
		return image;

	}

	public Image makeDigit7Image() {
		Image image = Image.createImage(5, 6);
		Graphics g = image.getGraphics();

		g.setColor(0x000000);
		g.drawLine(0, 0, 4, 0);
		g.drawLine(4, 1, 4, 2);
		g.drawLine(3, 3, 3, 5);

		return image;

	}

	public Image makeDigit6Image() {
		Image image = Image.createImage(5, 6);
		Graphics g = image.getGraphics();

		g.setColor(0x000000);
		g.drawLine(1, 0, 3, 0);
		g.drawLine(0, 1, 0, 4);
		g.drawLine(4, 1, 4, 1);
		g.drawLine(0, 3, 3, 3);
		g.drawLine(1, 5, 3, 5);
		g.drawLine(4, 4, 4, 4);

		return image;

	}

	public Image makeDigit5Image() {
		Image image = Image.createImage(5, 6);
		Graphics g = image.getGraphics();

		g.setColor(0x000000);
		g.drawLine(0, 0, 4, 0);
		g.drawLine(0, 1, 0, 1);
		g.drawLine(0, 2, 3, 2);
		g.drawLine(4, 3, 4, 4);
		g.drawLine(0, 5, 3, 5);

		return image;

	}

	public Image makeDigit4Image() {
		Image image = Image.createImage(5, 6);
		Graphics g = image.getGraphics();

		g.setColor(0x000000);
		g.drawLine(0, 0, 0, 4);
		g.drawLine(0, 4, 4, 4);
		g.drawLine(2, 3, 2, 5);

		return image;

	}

	public Image makeDigit3Image() {
		Image image = Image.createImage(5, 6);
		Graphics g = image.getGraphics();

		g.setColor(0x000000);
		g.drawLine(1, 0, 3, 0);
		g.drawLine(1, 2, 3, 2);
		g.drawLine(1, 5, 3, 5);
		g.drawLine(4, 1, 4, 1);
		g.drawLine(4, 3, 4, 4);

		return image;

	}

	public Image makeDigit2Image() {
		Image image = Image.createImage(5, 6);
		Graphics g = image.getGraphics();

		g.setColor(0x000000);
		g.drawLine(0, 0, 3, 0);
		g.drawLine(4, 1, 4, 1);
		g.drawLine(1, 2, 3, 2);
		g.drawLine(0, 3, 0, 4);
		g.drawLine(0, 5, 4, 5);

		return image;

	}

	public Image makeDigit1Image() {
		Image image = Image.createImage(5, 6);
		Graphics g = image.getGraphics();

		g.setColor(0x000000);
		g.drawLine(2, 0, 2, 4);
		g.drawLine(1, 1, 1, 1);
		g.drawLine(0, 5, 4, 5);

		return image;

	}

	public Image makeDigit0Image() {
		Image image = Image.createImage(5, 6);
		Graphics g = image.getGraphics();

		g.setColor(0x000000);
		g.drawLine(1, 0, 3, 0); // Top
		g.drawLine(0, 1, 0, 4); // Left
		g.drawLine(4, 1, 4, 4); // Right
		g.drawLine(1, 5, 3, 5); // Bottom

		return image;

	}

	/**
	 * 16x6 label holding S, C and a colon, each built from single-pixel lines.
	 */
	public Image makeScoreLabelImage() {
		Image image = Image.createImage(16, 6);
		Graphics g = image.getGraphics();

		g.setColor(0x000000);

		// Draw 'S'
		g.drawLine(1, 0, 3, 0);
		g.drawLine(0, 1, 0, 1);
		g.drawLine(4, 1, 4, 1);
		g.drawLine(1, 2, 1, 2);
		g.drawLine(2, 3, 3, 3);
		g.drawLine(0, 4, 0, 4);
		g.drawLine(4, 4, 5, 4);
		g.drawLine(1, 5, 3, 5);

		// Draw 'C'
		g.drawLine(8, 0, 10, 0); // Top
		g.drawLine(11, 1, 11, 1); // Right, top
		g.drawLine(11, 4, 11, 4); // Right, bottom
		g.drawLine(7, 1, 7, 4); // Left
		g.drawLine(8, 5, 10, 5); // Bottom

		// Draw ':'
		g.drawLine(14, 1, 14, 1);
		g.drawLine(14, 4, 14, 4);
		
		return image;

	}
	
	/**
	 * 10x6 solid shape, filled row by row.
	 */
	public Image makeLetterOImage() {
		Image image = Image.createImage(10, 6);
		Graphics g = image.getGraphics();

		g.setColor(0x000000);
		
		g.drawLine(3, 0, 6, 0);
		g.drawLine(1, 1, 8, 1);
		g.drawLine(0, 2, 9, 2);
		g.drawLine(0, 3, 9, 3);
		g.drawLine(1, 4, 8, 4);
		g.drawLine(3, 5, 6, 5);
		
		return image;

	}
	
	/**
	 * 10x6 solid shape, filled row by row with offset middle rows.
	 */
	public Image makeLetterSImage() {
		Image image = Image.createImage(10, 6);
		Graphics g = image.getGraphics();

		g.setColor(0x000000);
		
		g.drawLine(3, 0, 6, 0);
		g.drawLine(0, 1, 8, 1);
		g.drawLine(4, 2, 9, 2);
		g.drawLine(4, 3, 9, 3);
		g.drawLine(0, 4, 8, 4);
		g.drawLine(3, 5, 6, 5);
		
		return image;

	}

}
