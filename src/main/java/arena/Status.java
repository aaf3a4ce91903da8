package arena;

/**
 * Constants are listed in the order a match passes through them.
 */
public enum Status {
	
	WAITING, // After join party, before reach the minimum of players to begin
	STARTING, // After reach the minimum of players to play, when the countdown is activated
	PLAYING, // After the countdown, when the players are able to play and the match is running
	ENDING; // When it was decided a winner, while the arena is totally erased

}
