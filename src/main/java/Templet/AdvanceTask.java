package Templet;

/**
 * Started after each select in the quiz: leaves the right / wrong image up for about a second,
 * then clears answered so the next answer is scored.
 */
final class AdvanceTask implements Runnable {
    private final QuizScreen quiz;

    AdvanceTask(QuizScreen quiz) {
        this.quiz = quiz;
    }

    public void run() {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
        }
        // An interrupted sleep is ignored, so answered is cleared early rather than left set.
        quiz.answered = false;
    }
}
