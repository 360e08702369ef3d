/*
 * Rolls three six-sided dice, each 1 to 6, once when constructed, and stores the sum of the first
 * two only.
 */
package com.cyrevan.tenpinbowling;

import java.util.Random;

public class Dice 
{
    public Dice()
    {
    
    }
	
	Random randomGenerator = new Random();
	
	public int die1 = randomGenerator.nextInt(6) + 1;
	public int die2 = randomGenerator.nextInt(6) + 1;
	public int die3 = randomGenerator.nextInt(6) + 1;
	public int totaldie = die1+die2;
}
