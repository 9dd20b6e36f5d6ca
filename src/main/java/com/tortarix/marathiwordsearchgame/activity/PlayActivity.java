/*
 * Runs one word-search puzzle on a board whose cells hold strings, since a consonant with its
 * vowel signs, anusvara or virama cluster fills a single cell. onCreate takes the level and stage
 * from the intent and the board size from the WSGrid. It then either starts PlayLoadTask on its
 * own thread behind a progress dialog, or rebuilds the board from the saved bundle. startGame runs
 * resetBoard, placeAllWords and populateGrid in that order and fades the views in. onWordSelected,
 * the WordHighlightListener callback, matches highlighted cells to placed words and, once all are
 * found, locks orientation and fades the board out.
 */
package com.tortarix.marathiwordsearchgame.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Point;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.tortarix.marathiwordsearchgame.R;
import com.tortarix.marathiwordsearchgame.adapter.WordListAdapter;
import com.tortarix.marathiwordsearchgame.analytics.WordDatabaseHelper;
import com.tortarix.marathiwordsearchgame.app.PrefUtils;
import com.tortarix.marathiwordsearchgame.view.Direction;
import com.tortarix.marathiwordsearchgame.view.WSGrid;
import com.tortarix.marathiwordsearchgame.view.Word;
import com.tortarix.marathiwordsearchgame.view.WordHighlightListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class PlayActivity extends Activity implements WordHighlightListener
{
	WSGrid grid;
	InterstitialAd interstitialAd;
	ProgressDialog progressDialog;
	View levelDoneView;

	RelativeLayout wordListLabelGroup;
	private TextView listLabel;

	int stage, level;
	WordDatabaseHelper dataStore;
	GridView wordListView;
	private String [] words;
	private int rows = 5;
	private int columns = 5;

	/**
	 * board holds the string shown in each cell. filled marks the cells a placed word has written,
	 * so fitScore can tell real letters from the fill letter.
	 */
	private String[][] board;
	private boolean[][] filled;
	private Direction[] directions;
	/**
	 * cellOrder holds the cell indices (row * columns + column) in shuffled order, which is the
	 * order placeWord tries start cells in.
	 */
	private int[] cellOrder;
	/**
	 * solutionWords holds the words actually placed and foundWords those found so far; the level
	 * ends when their sizes match.
	 */
	private Set<Word> solutionWords = new HashSet<>();
	private Set<Word> foundWords = new HashSet<>();

	private WordListAdapter wordAdapter;

	/**
	 * Counts the cells from (r, c) to the board edge in the given direction, start cell included.
	 * For example, EAST from column 3 with 5 columns gives 5 - 3 = 2, and NORTH from row 0 gives
	 * 1. Diagonals take the smaller of the two straight limits.
	 */
	private int clampSteps( Direction direction, int r, int c )
	{
		switch ( direction )
		{
			case NORTH:
				return r + 1;
			case NORTH_EAST:
				return Math.min( r + 1, columns - c );
			case EAST:
				return columns - c;
			case SOUTH_EAST:
				return Math.min( rows - r, columns - c );
			case SOUTH:
				return rows - r;
			case SOUTH_WEST:
				return Math.min( rows - r, c + 1 );
			case WEST:
				return c + 1;
			case NORTH_WEST:
				return Math.min( r + 1, c + 1 );
		}
		return 0;
	}

	// returns the number of letter overlaps if matches,
	// or -1 if it doesn't match
	private int fitScore( String word, Direction direction, int r, int c )
	{
		// word.length() counts chars, and writeWord folds signs into fewer cells, so a word that
		// passes this check never runs off the board.
		if (clampSteps( direction, r, c ) < word.length())
			return -1;

		String character;
		int score = 0;
		// writeWord joins a sign or virama to the cell before it; from there on, chars and cells
		// no longer line up, so only the cells before it may be shared.
		boolean aligned = true;

		for ( int i = 0; i < word.length(); i++ )
		{
			character = "" + word.charAt( i );
			if ( i + 1 < word.length() && "ािीुूृेैोौं्".indexOf( word.charAt( i + 1 ) ) >= 0 )
				aligned = false;

			// An empty cell always accepts the char. A filled cell can be shared only while still
			// aligned and holding exactly this char.
			if ( filled[ r ][ c ] && ( !aligned || !board[ r ][ c ].equals( character ) ) )
				return -1;

			if ( filled[ r ][ c ] )
				score++;

			// r and c step past the edge only after the last char, and they are not read again.
			if ( direction.movesUp() )
				r--;
			else if ( direction.movesDown() )
				r++;

			if ( direction.movesLeft() )
				c--;
			else if ( direction.movesRight() )
				c++;
		}

		// A score of 0 means the word fits on empty cells only; each shared letter adds 1.
		return score;
	}

	/**
	 * Requests a fresh interstitial. It runs once in onCreate and again on each startGame.
	 */
	private void loadAd() {
		AdRequest adRequest=new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
	}

	/**
	 * Writes the word along its direction, one cell per group. A char is merged with a following
	 * vowel sign or anusvara, and after ि, ु or ा also with an anusvara that follows. A virama
	 * takes the next char too, or the next three when र follows it. i skips the merged chars, so
	 * "मुंबई" (5 chars) fills three cells: मुं, ब, ई.
	 */
	private void writeWord( Word word )
	{
		int r = word.getRow();
		int c = word.getColumn();
		String character;
		String string=word.getWord().trim();
		Direction direction = word.getDirection();

		for(int i=0;i<string.length();i++)
		{
			character = ""+string.charAt(i);
			String secondLetter="a";
			if(i<string.length()-1) {
				secondLetter = "" + string.charAt(i + 1);
				String thirdLetter;
				// With no third char, thirdLetter matches neither ं nor र, so only the second char
				// is merged.
				if (i < string.length() - 2)
				{
					thirdLetter = "" + string.charAt(i + 2);
				}
				else
					thirdLetter="a";
				Log.d("CHAR", character);
				// vowel signs and the anusvara stay in the same cell as their consonant
				switch(secondLetter) {
					case "ि":
					case "ु":
					case "ा":
						if(thirdLetter.equals("ं")) {
							character += secondLetter + thirdLetter;
							Log.d("CHARTRUE", character);
							i++;
							i++;
						}
						else {
							character += secondLetter;
							Log.d("CHARTRUE", character);
							i++;
						}
						break;
					case "ौ":
					case "ृ":
					case "ू":
					case "ै":
					case "े":
					case "ी":
					case "ं":
					case "ो":
						character += secondLetter;
						Log.d("CHARTRUE", character);
						i++;
						break;
					// A virama followed by र with at least one more char puts the virama, र and
					// the char after it in this cell.
					case "्":
						if(i < string.length() - 3 && thirdLetter.equals("र"))
                        {
                            character += secondLetter +string.charAt(i +2)+ string.charAt(i +3);
                            i++;
                            i++;
                            i++;
                        }
                        else {
                            // A final virama has no consonant after it to join.
                            character += secondLetter + string.substring(i + 2, Math.min(i + 3, string.length()));
                            Log.d("CHARTRUE", character);
                            i++;
                            i++;
                        }
						break;
					default:
						break;
				}
			}
			// Each loop pass fills exactly one cell, however many chars it used.
			board[ r ][ c ] = character;
			filled[ r ][ c ] = true;

			if ( direction.movesUp() )
				r--;
			else if ( direction.movesDown() )
				r++;

			if ( direction.movesLeft() )
				c--;
			else if ( direction.movesRight() )
				c++;
		}

		// The placed word is what onWordSelected matches against and what populateGrid lists.
		solutionWords.add( word );
	}

	/**
	 * Puts the word at the start cell and direction with the highest fitScore. Cells are tried in
	 * cellOrder and directions in a freshly shuffled order. Only a strictly higher score replaces
	 * the best, so a tie goes to the first candidate tried. If no spot fits, best stays -1 and the
	 * word is skipped, so it never reaches solutionWords or the word list.
	 */
	private void placeWord( String word )
	{
		if (word.length() <= columns || word.length() <= rows) {

			Random random = new Random();
			int j;
			Direction temp;

			// shuffle the directions
			for (int i = directions.length - 1; i >= 1; i--) {
				// j ranges over 0..i-1. With the two-direction array of levels 0 and 1, i = 1
				// always gives j = 0, so the pair swaps on every call.
				j = random.nextInt(i);
				temp = directions[i];
				directions[i] = directions[j];
				directions[j] = temp;
			}

			int r = -1;
			int c = -1;
			Direction direction = null;
			int best = -1;

			int fit;
			for (int cell : cellOrder) {
				// Decodes the cell index; for example, cell 7 with 5 columns is row 1, column 2.
				int cellRow = cell / columns;
				int cellColumn = cell % columns;

				for (Direction d : directions) {
					fit = fitScore(word, d, cellRow, cellColumn);

					if (fit > best) {
						c = cellColumn;
						r = cellRow;
						direction = d;
						best = fit;
					}
				}
			}

			if (best >= 0)
				writeWord(new Word(word, r, c, direction, this));
		}
	}

	/**
	 * Builds and shows a fresh puzzle, then fades the grid, the label group and the list in over
	 * 1000 ms. OrientationUnlockListener is attached to the fade.
	 */
	final void startGame()
	{
		loadAd();

		resetBoard();
		placeAllWords();
		populateGrid();

		AlphaAnimation animation = new AlphaAnimation( 0, 1 );
		animation.setDuration( 1000 );
		animation.setAnimationListener( new OrientationUnlockListener(this));
		grid.startAnimation( animation );
		// The label group is null-checked before use, here and in hideBoard and onCreate.
		if(wordListLabelGroup != null)
			wordListLabelGroup.startAnimation( animation );
		wordListView.startAnimation( animation );
		grid.setEnabled( true );
		wordListView.setEnabled( true );
	}

	/**
	 * Fades the board views out over 500 ms and keeps them hidden through fillAfter.
	 * LevelFinishedListener receives the end of the fade.
	 */
	private void hideBoard()
	{
		AlphaAnimation animation = new AlphaAnimation( 1, 0 );
		animation.setFillAfter( true );
		animation.setDuration(500 );
		animation.setAnimationListener(new LevelFinishedListener(this));
		grid.startAnimation( animation );
		if(wordListLabelGroup != null)
			wordListLabelGroup.startAnimation( animation );
		wordListView.startAnimation( animation );

		animation = new AlphaAnimation( 1, 0 );
		animation.setFillAfter(true);
		animation.setDuration(500 );
		animation.setAnimationListener(new LayoutAnimationListener(this));
	}

	/**
	 * Pins the requested orientation to the one in use now. Rotation alone cannot tell portrait
	 * from landscape, so each case also compares width and height. For example, ROTATION_90 with
	 * width > height is landscape; otherwise it is reverse portrait.
	 */
	@SuppressWarnings("deprecation")
	private void lockOrientation()
	{
		Display display = getWindowManager().getDefaultDisplay();
		int rot = display.getRotation();
		int height;
		int width;

		// Display.getSize exists from HONEYCOMB_MR2; older versions fall back to getHeight and
		// getWidth.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2)
		{
			height = display.getHeight();
			width = display.getWidth();
		}
		else
		{
			Point size = new Point();
			display.getSize(size);
			height = size.y;
			width = size.x;
		}

		switch (rot)
		{
			case Surface.ROTATION_0:
				if (width > height) setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				else setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				break;
			case Surface.ROTATION_90:
				if (width > height) setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				else setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
				break;
			case Surface.ROTATION_180:
				if (height > width) setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
				else setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
				break;
			case Surface.ROTATION_270:
				if (width > height) setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
				else setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				break;
			default:
				if (height > width) setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				else setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		}
	}

	/**
	 * The order matters: orientation is pinned and input disabled before the fade-out starts.
	 */
	private void finishLevel()
	{
		lockOrientation();
//disable the board
		grid.setEnabled( false );
		wordListView.setEnabled( false );
		hideBoard();
	}

	/**
	 * dataStore.getWord returns one comma-separated string, and each piece becomes one word.
	 */
	final void loadWords()
	{
//load the data from database for particular level and stage.
		words=dataStore.getWord(level,stage).split(",");
	}

	/**
	 * The user cannot cancel this dialog; onStop dismisses it if it is still showing.
	 */
	private void showLoadingDialog()
	{
		progressDialog = new ProgressDialog( this );
		progressDialog.setMessage(getResources().getString(R.string.please_wait));
		progressDialog.setCancelable(false);
		progressDialog.show();
	}


	/**
	 * Sends the letters to the grid, and a sorted list of the placed words plus foundWords to a
	 * new adapter. Words that placeWord skipped never show up in the list.
	 */
	final void populateGrid()
	{
		grid.setLetters( board );

		ArrayList<Word> wordList = new ArrayList<>( solutionWords );
		Collections.sort( wordList );

		wordAdapter = new WordListAdapter( this, wordList );
		wordAdapter.setFoundWords( foundWords );

		wordListView.setAdapter( wordAdapter );
	}

	final void placeAllWords()
	{
		// A shuffled copy: the saved words keep their order, so resetBoard's fill letter stays.
		String[] words = this.words.clone();
		// cellOrder covers every cell index from 0 to rows * columns - 1.
		cellOrder = new int[ rows * columns ];
		Random random = new Random( System.currentTimeMillis() );
		String temp;
		int j;
		int k;

		for ( int p = 0; p < cellOrder.length; p++ )
			cellOrder[ p ] = p;

		// shuffle cellOrder & words
		for ( int p = cellOrder.length - 1; p >= 1; p-- )
		{
			j = random.nextInt( p );
			k = cellOrder[ p ];
			cellOrder[ p ] = cellOrder[ j ];
			cellOrder[ j ] = k;
		}

		for ( int p = words.length - 1; p >= 1; p-- )
		{
			j = random.nextInt( p );
			temp = words[ p ];
			words[ p ] = words[ j ];
			words[ j ] = temp;
		}


		// Words are placed in shuffled order, so earlier words get first pick of cells and later
		// ones overlap them or are skipped.
		for ( String word : words )
		{
			placeWord( word );
		}
	}

	final void resetBoard()
	{
		foundWords.clear();
		solutionWords.clear();

		grid.reset();

		for ( int row = 0; row < filled.length; row++ )
			for ( int col = 0; col < filled[ row ].length; col++ )
				filled[ row ][ col ] = false;
//FILL STRING

		String c = ( words != null && words.length > 0 ) ? ""+ words[0].charAt(0) : "A";

		// Every cell starts with the first char of the first loaded word, or "A" when none are
		// loaded, so cells no word covers never stay null.
		for ( int row = 0; row < board.length; row++ )
			for ( int col = 0; col < board[ row ].length; col++ )
				board[ row ][ col ] = c;
	}

	/**
	 * cells holds grid indices in highlight order. The selection is built forwards and backwards
	 * by joining cell strings, so multi-char cells compare whole. Only words whose start cell is
	 * the first or last selected cell are checked, and the first match ends the search.
	 */
	@Override
	public void onWordSelected( List<Integer> cells )
	{
		int start = cells.get( 0 );
		int end = cells.get( cells.size() - 1 );
		int row;
		int col;

		StringBuilder selection = new StringBuilder();
		StringBuilder reversedSelection = new StringBuilder();

		for ( int cell :cells )
		{
			row = cell / columns;
			col = cell % columns;

			selection.append( board[ row ][ col ] );
			reversedSelection.insert( 0, board[ row ][ col ] );
		}

		Word selectedWord;
		int wordIndex;
		boolean isNewWord;

		for ( Word word : solutionWords )
		{
			// The word's start cell, in the same row * columns + column encoding as cellOrder.
			wordIndex = word.getRow() * columns + word.getColumn();

			if ( wordIndex != start && wordIndex != end )
				continue;

			selectedWord = null;

			if ( word.getWord().equals( selection.toString() ) )
				selectedWord = word;

			if ( selectedWord == null && word.getWord().equals( reversedSelection.toString() ) )
				selectedWord = word;

			if ( selectedWord == null )
				continue;

			// add returns false for a word already found, so selecting it again still marks it but
			// plays no sound.
			isNewWord = foundWords.add( selectedWord );
			grid.markWordFound( selectedWord );
			wordAdapter.markWordFound( selectedWord );

			if ( isNewWord )
			{

				MediaPlayer mediaPlayer = MediaPlayer.create(this, R.raw.word_found);
				// Each player releases itself once its sound ends.
				mediaPlayer.setOnCompletionListener(MediaPlayer::release);
				mediaPlayer.start();
			}
			break;
		}

		// This runs after every selection, misses included. If no word was placed, both sizes are
		// 0 and the level finishes at once.
		if ( foundWords.size() == solutionWords.size() )
			finishLevel();
	}






	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		dataStore=new WordDatabaseHelper(this);

		ActionBar actionBar = getActionBar();

		if ( actionBar != null )
			actionBar.hide();

		setContentView( R.layout.activity_play );

		//get level and stage number passed in the intent
		Intent intent=getIntent();
		level=intent.getIntExtra("Level",0);
		stage=intent.getIntExtra("stage",0);
Log.d("LEVEL STAGE",level+" "+stage);
		// Levels 0 and 1 place words only south or east; other levels use all eight directions.
		if(level== 0 || level == 1) {
			directions = new Direction[]{
					Direction.SOUTH,
					Direction.EAST};
		}
		else
		{
		directions = new Direction[]{
				Direction.EAST,
				Direction.NORTH_EAST,
				Direction.NORTH,
				Direction.NORTH_WEST,
				Direction.WEST,
				Direction.SOUTH_WEST,
				Direction.SOUTH,
				Direction.SOUTH_EAST,};
		}

		listLabel = findViewById( R.id.txt_list_label );
		wordListLabelGroup = findViewById( R.id.word_list_label_group );
		wordListView = findViewById( R.id.grd_word_list );
		levelDoneView = findViewById( R.id.level_done );
		grid = findViewById( R.id.game_board );

		Typeface typeFace=Typeface.createFromAsset(getAssets(),"fonts/Roupya.ttf");
		listLabel.setTypeface(typeFace, Typeface.BOLD_ITALIC);
		listLabel.setText("🎀 xBd  🎀");

		interstitialAd=new InterstitialAd(this);
		interstitialAd.setAdUnitId(getResources().getString(R.string.admob_pid));
		interstitialAd.setAdListener(new PlayAdCloseListener(this));
		loadAd();

		// The board size comes from the grid view and replaces the 5x5 defaults; board and filled
		// must be allocated only after this.
		columns = grid.getNumColumns();
		rows = grid.getNumRows();
		board = new String[ rows ][ columns ];
		filled = new boolean[rows][columns];

		// A saved bundle without "words" is treated as a fresh start.
		if (savedInstanceState != null && savedInstanceState.get("words") == null)
			savedInstanceState = null;

		if ( savedInstanceState == null )
		{
			showLoadingDialog();
			// On a fresh start, the loading dialog shows while PlayLoadTask runs on a separate
			// thread.
			new Thread( new PlayLoadTask( this ) ).start();
		}
		else
		{
			// On restore, the fill letter comes from the saved words. Then each saved placement is
			// written again without a fit check; a word that throws is logged and the rest
			// continue.
			words = savedInstanceState.getStringArray( "words" );
			resetBoard();
			ArrayList<Word> solution = savedInstanceState.getParcelableArrayList("solution" );

			for ( Word word : solution )
				try
				{
					writeWord( word );
				}
				catch ( Exception e )
				{
					e.printStackTrace();
				}

			ArrayList<Word> found = savedInstanceState.getParcelableArrayList( "found" );
			foundWords = new HashSet<>( found );
			wordListView.setLayoutAnimation(null);
			// The grid reports highlighted selections to onWordSelected.
			grid.setOnWordHighlightedListener( this );

			populateGrid();

			grid.setVisibility( View.VISIBLE );
			if(wordListLabelGroup != null)
				wordListLabelGroup.setVisibility( View.VISIBLE );

			if ( progressDialog != null )
				progressDialog.dismiss();
		}
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		Runtime.getRuntime().gc();
	}

	/**
	 * Saves the placements, the found words and the word list; onCreate needs all three to restore
	 * a game.
	 */
	@Override
	public void onSaveInstanceState( Bundle outState )
	{
		super.onSaveInstanceState(outState);
		outState.putParcelableArrayList( "solution", new ArrayList<>( solutionWords ) );
		outState.putParcelableArrayList( "found", new ArrayList<>( foundWords ) );
		outState.putStringArray( "words", words );
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		// The screen is kept on only when the disable-screen-lock preference is true.
		boolean pref = PrefUtils.getBooleanPref(
				this, getResources().getString(R.string.pref_disable_screen_lock), false );
		if ( pref )
			getWindow().addFlags( WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON );
	}

	@Override
	public void onStop()
	{
		super.onStop();
		// Dismisses the progress dialog if it is still showing when the activity stops.
		if ( progressDialog != null && progressDialog.isShowing() )
			progressDialog.dismiss();
	}
}
