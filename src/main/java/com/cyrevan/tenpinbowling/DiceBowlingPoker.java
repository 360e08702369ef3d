/*
 * Plays the dice bowling game with a five-card poker hand beside it. The first press of Draw
 * builds a shuffled 52-card deck and deals five cards. Between that deal and the second press the
 * player taps cards to hold them; the second press replaces only the cards not held and then
 * disables Draw. When the bowling game ends, gameover ranks the current hand and multiplies the
 * score before handing over to DiceBowling. The shared draws counter orders everything: cards can
 * be held only at 1, and the hand is ranked only above 0.
 */
package com.cyrevan.tenpinbowling;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Collections;

/**
 * DiceBowling with a five-card poker hand: Draw deals five cards, held cards stay through the
 * second Draw, and when the game ends the score is multiplied by the hand's rank.
 */
public class DiceBowlingPoker extends DiceBowling {

	 /**
	  * Card buttons in hand order; slot i of cardid, cardonoffid, hand and cardpick all describe
	  * the same card.
	  */
	 int[] cardid = {R.id.CARD1,R.id.CARD2,R.id.CARD3,R.id.CARD4,R.id.CARD5};
	 /**
	  * Indicator images that show whether each slot is held.
	  */
	 int[] cardonoffid = {R.id.CARD1_ONOFF,R.id.CARD2_ONOFF,R.id.CARD3_ONOFF,R.id.CARD4_ONOFF,R.id.CARD5_ONOFF};
	 /**
	  * The 52 cards by suit (clubs, diamonds, hearts, spades), each suit from the ace (1) to the
	  * king (13). A card is its index here: suit = card / 13, rank = card % 13 + 1.
	  */
	 int[] deckarray = {R.drawable.c1,R.drawable.c2,R.drawable.c3,R.drawable.c4,R.drawable.c5,R.drawable.c6,R.drawable.c7,R.drawable.c8,R.drawable.c9,R.drawable.c10,R.drawable.c11,R.drawable.c12,R.drawable.c13,
			 R.drawable.d1,R.drawable.d2,R.drawable.d3,R.drawable.d4,R.drawable.d5,R.drawable.d6,R.drawable.d7,R.drawable.d8,R.drawable.d9,R.drawable.d10,R.drawable.d11,R.drawable.d12,R.drawable.d13,
			 R.drawable.h1,R.drawable.h2,R.drawable.h3,R.drawable.h4,R.drawable.h5,R.drawable.h6,R.drawable.h7,R.drawable.h8,R.drawable.h9,R.drawable.h10,R.drawable.h11,R.drawable.h12,R.drawable.h13,
			 R.drawable.s1,R.drawable.s2,R.drawable.s3,R.drawable.s4,R.drawable.s5,R.drawable.s6,R.drawable.s7,R.drawable.s8,R.drawable.s9,R.drawable.s10,R.drawable.s11,R.drawable.s12,R.drawable.s13};
	 /**
	  * A card's label is built from two parts: card % 13 picks the rank and card / 13 the suit, so
	  * card 40 reads "2S".
	  */
	 String[] ranknames = {"A","2","3","4","5","6","7","8","9","10","J","Q","K"};
	 String[] suitnames = {"C","D","H","S"};
	 /**
	  * Lowest first; a hand's multiplier is its place here, 1 for no hand up to 10.
	  */
	 String[] handnames = {"No hand","Pair","Two Pair","Three of a Kind","Straight","Flush","Full House","Four of a Kind","Straight Flush","Royal Flush"};

	 /**
	  * Card numbers not yet dealt; the first draw fills it with 0 to 51 and shuffles it, and every
	  * deal takes from the front.
	  */
	 ArrayList<Integer> deck = new ArrayList<Integer>();
	 /**
	  * Card numbers into deckarray; they are all zeros until the first draw, which is why gameover
	  * ranks the hand only after a deal.
	  */
	 int[] hand = new int[5];
	 /**
	  * True for a held card, which the second draw skips.
	  */
	 boolean[] cardpick = new boolean[5];
	 /** 0 before the deal, 1 after it, 2 after the second draw. */
	 int draws = 0;

	 @Override
	 public void onCreate(Bundle savedInstanceState) {
		 // Set before super.onCreate so that the base setup it runs already sees the poker mode.
		 game_mode = 1; //Poker's place in R.array.mode
		 super.onCreate(savedInstanceState);
		 // Listeners are wired after super.onCreate, because the buttons exist only once the
		 // layout has been set there.
		 DRAWCARD();
		 for(int i = 0; i < cardid.length; i++){
			 CARDTOGGLE(i);
		 };
	 }

	 /**
	  * The poker game shows its own layout, whichever one DiceBowling picks for the screen.
	  */
	 @Override
	 public void setContentView(int layoutResID) {
		 // layoutResID is ignored.
		 super.setContentView(R.layout.mainpoker);
	 }

	 private void DRAWCARD(){
		 final Button drawcard = (Button) findViewById(R.id.drawcard);
		 drawcard.setOnClickListener(new OnClickListener(){
			 public void onClick(View view){
				 // The deck is built once per game; its 52 cards cover the five dealt plus at most
				 // five replacements.
				 if(draws == 0){
					 for(int c = 0; c < deckarray.length; c++){
						 deck.add(c);
					 };
					 Collections.shuffle(deck);
				 };
				 // The first draw deals all five; the second replaces the cards not held.
				 for(int i = 0; i < hand.length; i++){
					 if(!cardpick[i]){
						 // Taking the top card means no card appears twice in one game.
						 hand[i] = deck.remove(0);
						 Button card = (Button) findViewById(cardid[i]);
						 card.setBackgroundResource(deckarray[hand[i]]);
						 card.setText(ranknames[hand[i] % 13] + suitnames[hand[i] / 13]);
					 };
				 };
				 // After the second draw Draw is disabled, so draws stops at 2.
				 draws++;
				 if(draws == 2){
					 drawcard.setEnabled(false);
				 };
			 }
		 });
	 }

	 private void CARDTOGGLE(final int i){
		 findViewById(cardid[i]).setOnClickListener(new OnClickListener(){
			 public void onClick(View view){
				 // Cards are held only between the deal and the second draw.
				 if(draws == 1){
					 // Each tap flips the hold and its light, so two taps leave the card unheld.
					 cardpick[i] = !cardpick[i];
					 ImageView light = (ImageView) findViewById(cardonoffid[i]);
					 light.setImageResource(cardpick[i] ? android.R.drawable.button_onoff_indicator_on : android.R.drawable.button_onoff_indicator_off);
				 };
			 }
		 });
	 }

	 /**
	  * The hand's place in handnames plus one: 1 for no hand up to 10 for a royal flush.
	  */
	 public int HandRank(){
		 // Counts per rank from 1 to 13; index 0 is unused.
		 int[] rankcount = new int[14];
		 boolean flush = true;
		 // Both start at opposite ends so that the first card sets both bounds.
		 int low = 13, high = 1;
		 for(int i = 0; i < hand.length; i++){
			 // The ace counts as 1 here, at the low end.
			 int rank = hand[i] % 13 + 1;
			 rankcount[rank]++;
			 low = Math.min(low, rank);
			 high = Math.max(high, rank);
			 // Any card whose suit differs from the first card's clears the flush.
			 if(hand[i] / 13 != hand[0] / 13)
				 flush = false;
		 };
		 int pairs = 0, threes = 0, fours = 0;
		 for(int rank = 1; rank <= 13; rank++){
			 if(rankcount[rank] == 2) pairs++;
			 if(rankcount[rank] == 3) threes++;
			 if(rankcount[rank] == 4) fours++;
		 };
		 // True only for five different ranks, which every straight needs.
		 boolean distinct = pairs + threes + fours == 0;
		 // Ten to king with an ace is the straight with the ace high.
		 boolean acehigh = distinct && rankcount[1] + rankcount[10] + rankcount[11] + rankcount[12] + rankcount[13] == 5;
		 // A 2 3 4 5 gives high 5 minus low 1 = 4, a straight; J Q K A 2 gives 13 - 1 = 12 and
		 // only four of the ace-high ranks, so it is no straight.
		 boolean straight = distinct && (high - low == 4 || acehigh);

		 // The checks run from the best hand down, so a hand takes the highest rank it meets; an
		 // ace-high straight flush returns 10 and any other straight flush 9.
		 if(straight && flush && acehigh) return 10;
		 if(straight && flush) return 9;
		 if(fours == 1) return 8;
		 // One three and one pair make the full house.
		 if(threes == 1 && pairs == 1) return 7;
		 if(flush) return 6;
		 if(straight) return 5;
		 if(threes == 1) return 4;
		 if(pairs == 2) return 3;
		 if(pairs == 1) return 2;
		 return 1;
	 }

	 /**
	  * Multiplies the score by the hand's rank before DiceBowling saves it and opens Results; a
	  * game ended with no cards dealt keeps its score.
	  */
	 @Override
	 public void gameover(){
		 // With no deal, hand still holds zeros, so no multiplier is applied.
		 if(draws > 0){
			 int multiplier = HandRank();
			 // A full house (7) on a score of 50 gives 350.
			 comscore = comscore * multiplier;
			 tosty(handnames[multiplier - 1] + " x" + multiplier);
		 };
		 // Runs last so that the score saved and sent on already includes the multiplier.
		 super.gameover();
	 }
}
